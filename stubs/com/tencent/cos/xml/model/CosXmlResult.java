package com.tencent.cos.xml.model;

/** Stand-in for the object storage SDK's result: the stored object's address. */
public class CosXmlResult {

    public String accessUrl;
}
