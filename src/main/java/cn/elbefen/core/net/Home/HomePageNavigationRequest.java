/*
 * Holds a staff id plus fixed role and parent-menu defaults in public, mutable fields.
 */
package cn.elbefen.core.net.Home;

public class HomePageNavigationRequest {
    public String roleId = "WEB_HOSPITAL_DOCTOR";
    public String menuParentId = "Auth_Doctor_App";
    public String staffId;

    public HomePageNavigationRequest(String staffId) {
        this.staffId = staffId;
    }
}
