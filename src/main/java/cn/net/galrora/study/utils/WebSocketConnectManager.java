/*
 * Holds one process-wide instance whose init creates the "live" socket at c.websocket.url and
 * registers a connectivity receiver that restarts that socket once a network is connected again.
 * Both steps check first, so init may run more than once. unRegisterNetworkChangedReceiver needs
 * the Context the receiver was registered on.
 */
package cn.net.galrora.study.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.net.liantigou.pdu.Pdu;

import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;

/**
 * Sets up the shared "live" socket at the configured address (c.websocket.url) and reconnects it
 * when the network comes back.
 */
public class WebSocketConnectManager {

    private static final WebSocketConnectManager INSTANCE = new WebSocketConnectManager();
    private BroadcastReceiver networkReceiver;

    public static WebSocketConnectManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only creates the socket when the handler holds none under that key.
        if (WebSocketHandler.getWebSocket("live") == null) {
            WebSocketHandler.initGeneralWebSocket("live", Pdu.dp.get("c.websocket.url"));
        }
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo network = manager.getActiveNetworkInfo();
                    WebSocketManager socket = WebSocketHandler.getWebSocket("live");
                    // The active network is null with no connection; start runs only when
                    // connected, the socket exists and it isn't already connected.
                    if (network != null && network.isConnected() && socket != null && !socket.isConnect()) {
                        socket.start();
                    }
                }
            };
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unRegisterNetworkChangedReceiver(Context context) {
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
            // Clearing the field makes a repeat call do nothing and lets init register again.
            networkReceiver = null;
        }
    }
}
