/*
 * Holds a page of AgencyBean items but never hands out the stored list; the getter builds and
 * returns a new filtered list on each call.
 */
package cn.elbefen.sso.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AgencyListBean {

    private List<AgencyBean> pageList;

    // 只返回 loginStatus 为 "1" 的机构
    public List<AgencyBean> getPageList() {
        // A null list is replaced by an empty one, so callers get an empty list rather than null.
        if (pageList == null) {
            pageList = new ArrayList<>();
        }
        List<AgencyBean> agencyBeans = new ArrayList<>();
        for (AgencyBean item : pageList) {
            String loginStatus = item.getLoginStatus();
            // Only an exact "1" passes, so null, empty or "01" are dropped. For example, statuses
            // "1", "0" and "1" yield two items.
            if (!TextUtils.isEmpty(loginStatus) && loginStatus.equals("1")) {
                agencyBeans.add(item);
            }
        }
        return agencyBeans;
    }

    public void setPageList(List<AgencyBean> pageList) {
        this.pageList = pageList;
    }
}
