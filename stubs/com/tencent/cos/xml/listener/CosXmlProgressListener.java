package com.tencent.cos.xml.listener;

/** Stand-in for the object storage SDK's progress callback. */
public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
