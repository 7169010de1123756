/*
 * Serializable holder that wraps a list of AdressBean items in one data field, with a plain getter
 * and setter.
 */
package cn.elbefen.sso.bean;

import java.io.Serializable;
import java.util.List;

public class AdressListBean implements Serializable {

    private List<AdressBean> data;

    public List<AdressBean> getData() {
        return data;
    }

    public void setData(List<AdressBean> data) {
        this.data = data;
    }
}
