/*
 * Holds a list of TeamItemName members, created empty in the constructor so it starts non-null.
 */
package cn.elbefen.core.module.IM;

import cn.elbefen.declare.module.TeamItemName;

import java.util.ArrayList;
import java.util.List;

public class TeamName {
    public List<TeamItemName> members;
    public TeamName() {
        members=new ArrayList<TeamItemName>();
    }

}
