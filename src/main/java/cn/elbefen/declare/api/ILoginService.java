/*
 * Declares the login state holder: current user object, user id, and login and logout flags.
 */
package cn.elbefen.declare.api;

public interface ILoginService {
    void setUserInfo(Object object);
    /**
     * Returns Object, so callers cast it, as MineSettingLayout does to UserInfo.
     */
    Object getUserInfo();
    boolean isLogin();
    String getUserId();
    boolean isLoginOut();

}
