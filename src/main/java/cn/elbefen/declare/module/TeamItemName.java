/*
 * Serializable entry for one team, holding its photo, name, account id and function text.
 */
package cn.elbefen.declare.module;

import java.io.Serializable;

public class TeamItemName implements Serializable {
    public String photo;
    public String teamName;
    public String docAccountId;
    public String teamFunction;
}
