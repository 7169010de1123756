/*
 * Serializable holder for a login result: a token string, a globalUrl string and an untyped list,
 * each with a getter and setter pair.
 */
package cn.elbefen.sso.bean;

import java.io.Serializable;
import java.util.List;

public class UserLoginNewBean implements Serializable {

    private String token;
    private String globalUrl;
    private List<Object> rIDList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGlobalUrl() {
        return globalUrl;
    }

    public void setGlobalUrl(String globalUrl) {
        this.globalUrl = globalUrl;
    }

    /**
     * The accessor names keep the lowercase r of the field rIDList, and the elements are typed
     * only as Object.
     */
    public List<Object> getrIDList() {
        return rIDList;
    }

    public void setrIDList(List<Object> rIDList) {
        this.rIDList = rIDList;
    }
}
