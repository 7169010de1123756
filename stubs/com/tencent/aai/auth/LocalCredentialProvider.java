// Stand-in for the speech-recognition SDK: the secret key requests are signed with.
package com.tencent.aai.auth;

public class LocalCredentialProvider {
    private final String secretKey;

    public LocalCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
