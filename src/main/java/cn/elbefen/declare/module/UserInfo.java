/*
 * Holds a signed-in user's account, tenant, messaging, meeting, permission and team data as public
 * fields. Fields marked @SerializedName are bound to that exact JSON key by Gson, and the rest map
 * by their field name. Strings and collections with initializers are non-null whenever the default
 * constructor runs. Fields without initializers stay null or zero until assigned. toString shows
 * only a subset of the fields.
 */
package cn.elbefen.declare.module;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfo {

    @SerializedName("displayName")
    public String displayName = ""; //displayName	String	医生姓名

    @SerializedName("docAccountId")
    public String docAccountId = "";    //docAccountId	String	医生帐号ID

    @SerializedName("doctorId")
    public String doctorId = "";    //docotrId	String	医生ID

    @SerializedName("imSig")
    public String imSig = "";   //imSig	String	腾讯IM登陆imSig

    @SerializedName("liveSig")
    public String liveSig = ""; //liveSig	String	直播sig

    /**
     * imAccount and userSig carry no initializer, so unlike imSig they remain null until set.
     */
    public String imAccount;
    public String userSig;

    public String groupId;
    public int type;
    public int subType;

    public List<String> joinList = new ArrayList<>();

    @SerializedName("loginTime")
    public String loginTime = ""; //loginTime	String	登陆时间

    @SerializedName("tenantId")
    public String tenantId = ""; //tenantId	String	医疗机构ID

    @SerializedName("tenantName")
    public String tenantName = "";  //tenantName	String	医疗机构名称

    @SerializedName("token")
    public String token = ""; //token	String	令牌

    public String baseUrl = "";

    public String photo = "";   //photo	String	头像全路径

    /**
     * When the default constructor runs, this value stays "1" for any JSON that omits the key.
     */
    @SerializedName("doctorType")
    public String doctorType = "1"; //doctorType	String	医生身份标识(0, 普通医生 1, 专家)"

    public String patientId;

    /**
     * The JSON key keeps the m prefix exactly as written.
     */
    @SerializedName("mImageName")
    public String mImageName;

    @SerializedName("mVideoName")
    public String mVideoName;

    public int huaweiIcon;  //  华为角标

    public String deptId;
    public String clinicId;
    public String clinicName;
    /**
     * Defaults to true, so it counts as open until something sets it false.
     */
    public boolean isThcOpen = true;
    public String pushId = "";  //个推id
    public List<String> doctorIdList = new ArrayList<>();

    public boolean medicalRecordFlag;//是否开启病历导出功能，如果开启则为true ，否则false(true false)
    public boolean videoVisitTimeRemind;//视频就诊结束提醒(true false) true开启
    /**
     * The allow flags start with different defaults. Sharing, consultation and opening orders
     * begin true, while image, video and phone inquiry begin false.
     */
    public boolean isAllowShap = true;
    public boolean isAllowVideoLine = true; //允许会诊
    public boolean isAllowOpenCase = true; //允许开单
    public boolean isAllowImageInquity = false; //允许图文问诊
    public boolean isAllowVideoInquity = false; //允许视频问诊
    public boolean isAllowPhoneInquity = false; //允许电话问诊
    public boolean isWaitStatus = false; //候命状态

    @SerializedName("meetToken")
    public String meetToken = ""; //易会诊token
    public String meetTenantId = "";
    public boolean isShowOrc = false;

    /**
     * Starts as an empty map, never null, when the default constructor runs. The same holds for
     * membersList and nickNameMap below.
     */
    public Map<Integer, Integer> setList = new HashMap<>();
    public List<TeamItemName> membersList = new ArrayList<>();
    public Map<String, String> nickNameMap = new HashMap<>();

    public  String mRoomID;
    public String chatGroupId;

    public String meetId;
    public String templateId;

    public String telephoneNumber;
    public String createTime;
    public String phone;

    /**
     * Lists the identity, tenant, token, photo, type and phone fields. It leaves out the flags,
     * lists, maps and meeting fields.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "displayName='" + displayName + '\'' +
                ", docAccountId='" + docAccountId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", imSig='" + imSig + '\'' +
                ", liveSig='" + liveSig + '\'' +
                ", loginTime='" + loginTime + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", tenantName='" + tenantName + '\'' +
                ", token='" + token + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", photo='" + photo + '\'' +
                ", doctorType='" + doctorType + '\'' +
                ", telephoneNumber='" + telephoneNumber + '\'' +
                '}';
    }
}
