/*
 * Gson-mapped holder for roomID, privateMapEncrypt and liveUserSig, the same keys that
 * CreateLiveSessionResult maps.
 */
package cn.elbefen.core.module;

import com.google.gson.annotations.SerializedName;

public class CreateTRTCRoomInfo {
    @SerializedName("roomID")
    public String roomID;

    @SerializedName("privateMapEncrypt")
    public String privateMapEncrypt;

    @SerializedName("liveUserSig")
    public String liveUserSig;


}
