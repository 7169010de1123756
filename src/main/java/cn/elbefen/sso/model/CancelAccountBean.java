package cn.elbefen.sso.model;

import java.io.Serializable;

/**
 * The "titan_doctor_app_cancel_user" global setting: data {key, value}.
 */
public class CancelAccountBean implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
