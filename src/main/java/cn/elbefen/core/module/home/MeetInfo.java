package cn.elbefen.core.module.home;

public class MeetInfo {
    public String name;//医院名称
    public String id;
    public String phone;
    public int type;//1：meeting的id 2：主页的会议   要跳的页面不同
    /**
     * Plain holder: status and type read as 0 when unset.
     */
    public int status;//判断是否是直播中 1为是，0为否
}
