/*
 * Bundles a meeting user's credentials, profile, mobile, role codes, department, office, a url and
 * an Authorization value into one request object.
 */
package cn.elbefen.core.module.meeting;

public class MeetingtRequest {
    public String Authorization;
    public String userName;
    public String password;
    public String nickName;
    public int sex;
    public String mobile;
    public int userType;
    public int title;
    public int departId;
    public int officeId;
    public String url;

    /**
     * The authorization argument comes last but goes into the capitalised Authorization field;
     * every other argument maps to the field of the same name.
     */
    public MeetingtRequest(String userName, String password, String nickName, int sex, String mobile, int userType, int title, int departId, int officeId, String url, String authorization) {
        this.userName = userName;
        this.password = password;
        this.nickName = nickName;
        this.sex = sex;
        this.mobile = mobile;
        this.userType = userType;
        this.title = title;
        this.departId = departId;
        this.officeId = officeId;
        this.url = url;
        this.Authorization = authorization;
    }

}
