package com.tencent.cos.xml.exception;

/** Stand-in for the object storage SDK's client-side failure. */
public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message) {
        super(message);
    }
}
