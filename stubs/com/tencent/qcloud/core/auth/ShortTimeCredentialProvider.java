package com.tencent.qcloud.core.auth;

/** Stand-in for the object storage SDK's key pair credentials; the stand-in store asks for none. */
public class ShortTimeCredentialProvider {

    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
    }
}
