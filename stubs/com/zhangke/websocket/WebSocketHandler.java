package com.zhangke.websocket;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the websocket library's registry of named sockets. */
public class WebSocketHandler {

    private static final Map<String, WebSocketManager> SOCKETS = new HashMap<>();

    public static synchronized WebSocketManager initGeneralWebSocket(String key, String url) {
        WebSocketManager socket = new WebSocketManager(url);
        SOCKETS.put(key, socket);
        return socket;
    }

    public static synchronized WebSocketManager getWebSocket(String key) {
        return SOCKETS.get(key);
    }

    public static synchronized WebSocketManager removeWebSocket(String key) {
        return SOCKETS.remove(key);
    }
}
