package com.tencent.cos.xml.model;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

/** Stand-in for the object storage SDK's request base. */
public abstract class CosXmlRequest {

    public CosXmlProgressListener progressListener;

    /**
     * Ignores its arguments, unlike the SDK, where they set the signature lifetime and which
     * header and query keys are signed.
     */
    public void setSign(long signDuration, java.util.Set<String> headerKeys, java.util.Set<String> queryKeys) {
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
