/*
 * Holds a meeting service reply as a status code and a status message.
 */
package cn.elbefen.core.module.meeting;

public class HstMeetingInfo {
    //    	状态代码
    public String statusCode;
    //    状态信息
    public String statusMsg;
}
