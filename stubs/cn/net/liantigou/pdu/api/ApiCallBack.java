package cn.net.liantigou.pdu.api;

/** Stand-in for the framework SDK's API callback; both methods run on the main thread. */
public interface ApiCallBack {

    void onResponse(String dataObject, boolean nativeFlag);

    void onError(String error);
}
