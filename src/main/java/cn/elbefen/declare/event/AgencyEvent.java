/*
 * Event carrying one flag that says whether it reports a logout.
 */
package cn.elbefen.declare.event;

/**
 * 接收登录事件
 */
public class AgencyEvent {

    public boolean isLogout = false;

    public AgencyEvent(boolean isLogout){
        this.isLogout = isLogout;
    }

}
