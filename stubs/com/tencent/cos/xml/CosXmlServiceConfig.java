package com.tencent.cos.xml;

/** Stand-in for the object storage SDK's service settings; the stand-in store needs none of them. */
public class CosXmlServiceConfig {

    public static class Builder {

        public Builder setAppidAndRegion(String appid, String region) {
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}
