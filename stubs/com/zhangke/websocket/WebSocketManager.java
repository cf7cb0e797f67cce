package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the websocket library's socket: a Java-WebSocket client whose events are handed to
 * the listeners on the main thread.
 */
public class WebSocketManager {

    private final String url;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocketClient client;

    WebSocketManager(String url) {
        this.url = url;
    }

    public void addListener(SocketListener listener) {
        listeners.add(listener);
    }

    public boolean isConnect() {
        return client != null && client.isOpen();
    }

    /** Connects, unless a connection is already open or opening. */
    public void start() {
        if (client != null && !client.isClosed()) {
            return;
        }
        client = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                each(l -> l.onConnected());
            }

            @Override
            public void onMessage(String message) {
                each(l -> l.onMessage(message, null));
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                each(l -> l.onMessage(bytes, null));
            }

            @Override
            public void onWebsocketPing(WebSocket conn, Framedata f) {
                super.onWebsocketPing(conn, f);
                each(l -> l.onPing(f));
            }

            @Override
            public void onWebsocketPong(WebSocket conn, Framedata f) {
                each(l -> l.onPong(f));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // After a close or an error this stub stays down until start is called again,
                // unlike the library, which can reconnect on its own.
                each(l -> l.onDisconnect());
            }

            @Override
            public void onError(Exception ex) {
                each(l -> l.onConnectFailed(ex));
            }
        };
        client.connect();
    }

    public void send(String text) {
        if (isConnect()) {
            client.send(text);
        } else {
            each(l -> l.onSendDataError(new ErrorResponse(text, "not connected")));
        }
    }

    public void disConnect() {
        if (client != null) {
            client.close();
        }
    }

    private interface Call {
        void on(SocketListener listener);
    }

    private void each(Call call) {
        main.post(() -> {
            for (SocketListener listener : listeners) {
                call.on(listener);
            }
        });
    }
}
