package com.tencent.cos.xml.exception;

/** Stand-in for the object storage SDK's service-side failure. */
public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
