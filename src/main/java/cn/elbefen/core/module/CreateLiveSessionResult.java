/*
 * Gson-mapped result with five string fields whose @SerializedName keys equal the field names.
 * toString renders all five fields in single quotes, so a null field appears as 'null'.
 */
package cn.elbefen.core.module;

import com.google.gson.annotations.SerializedName;

public class CreateLiveSessionResult {
    @SerializedName("fromAccount")
    public String fromAccount;
    @SerializedName("liveUserSig")
    public String liveUserSig;
    @SerializedName("roomID")
    public String roomID;
    @SerializedName("privateMapEncrypt")
    public String privateMapEncrypt;
    @SerializedName("groupId")
    public String groupId;

    @Override
    public String toString() {
        return "CreateLiveSessionResult{" +
                "fromAccount='" + fromAccount + '\'' +
                ", liveUserSig='" + liveUserSig + '\'' +
                ", roomID='" + roomID + '\'' +
                ", privateMapEncrypt='" + privateMapEncrypt + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
