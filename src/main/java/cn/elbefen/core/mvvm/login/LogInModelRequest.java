/*
 * Holds the phone number and code that together form a login request.
 */
package cn.elbefen.core.mvvm.login;

public class LogInModelRequest {

    public String phone;
    public String code;
}
