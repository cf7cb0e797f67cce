package com.tencent.cos.xml.common;

/** Stand-in for the object storage SDK's regions. */
public enum Region {
    AP_Guangzhou("ap-guangzhou");

    private final String region;

    Region(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }
}
