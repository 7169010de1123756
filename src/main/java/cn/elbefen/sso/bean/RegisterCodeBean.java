package cn.elbefen.sso.bean;

import java.io.Serializable;

/**
 * Answer of docAccount/sendVerificationMsg: the account type of the phone number and a message.
 */
public class RegisterCodeBean implements Serializable {

    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
