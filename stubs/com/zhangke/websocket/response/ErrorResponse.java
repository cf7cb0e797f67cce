package com.zhangke.websocket.response;

/** Stand-in for the websocket library's send failure: what could not be sent, and why. */
public class ErrorResponse {

    private final String data;
    private final String reason;

    public ErrorResponse(String data, String reason) {
        this.data = data;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ErrorResponse{data=" + data + ", reason=" + reason + "}";
    }
}
