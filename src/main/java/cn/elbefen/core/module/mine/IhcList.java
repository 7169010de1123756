/*
 * Groups four lists of plan items under separate keys. Nothing here creates them, so any of them
 * may be null.
 */
package cn.elbefen.core.module.mine;

import java.util.List;

public class IhcList {
    public List<IhcItem> resultList;
    public List<IhcItem> planIHCList;
    public List<IhcItem> planSPLIst;
    public List<IhcItem> planSMList;

}
