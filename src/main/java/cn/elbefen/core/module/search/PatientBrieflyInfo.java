/*
 * Brief patient record for search results; memberId, name and id carry explicit Gson names and
 * default to empty strings, while the other fields default to null.
 */
package cn.elbefen.core.module.search;

import com.google.gson.annotations.SerializedName;

public class PatientBrieflyInfo {
    @SerializedName("memberId")
    public String memberId = "";
    @SerializedName("name")
    public String name     = "";//患者name
    @SerializedName("id")
    public String id= "";
    public String sex;  //性别0男1女2未知
    public String birthday;
    public String headImg;

    public String ageShowText;  //年龄显示文本


}
