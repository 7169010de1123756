package cn.elbefen.sso.bean;

import java.io.Serializable;

/**
 * A professional title (docAccount/v1.1/getTitleCodeTwo): name shown, value sent as titleCode.
 */
public class LevelListBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
