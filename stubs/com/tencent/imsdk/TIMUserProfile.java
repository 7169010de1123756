// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk.TIMUserProfile): a user's profile.
package com.tencent.imsdk;

/**
 * A user's profile, created empty the first time the user is referenced.
 */
public class TIMUserProfile {
    private final String identifier;
    private String nickName = "";
    private String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    @Override
    public String toString() {
        return "TIMUserProfile{identifier='" + identifier + "', nickName='" + nickName + "', faceUrl='" + faceUrl + "'}";
    }
}
