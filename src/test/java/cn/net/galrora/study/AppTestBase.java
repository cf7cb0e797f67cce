package cn.net.galrora.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.galrora.study.ui.LauncherActivity;
import server.StudyServer;

/** Starts the stand-in server in-process for each test and points the app at it; helpers to drive pages. */
public abstract class AppTestBase {

    protected static StudyServer server;

    @Before
    public void startServer() throws Exception {
        server = new StudyServer(0, 0, 0);
        server.start();
        pointAtServer();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    public void pointAtServer() {
        Pdu.dp.set("c.api.url", "http://127.0.0.1:" + server.port() + "/api");
        Pdu.dp.set("c.websocket.url", "ws://127.0.0.1:" + server.livePort() + "/live");
        Pdu.dp.set("c.style.icon_url", "http://127.0.0.1:" + server.port() + "/img/");
        Pdu.dp.set("p.token", "");
        System.setProperty("cos.endpoint", "https://127.0.0.1:" + server.tlsPort() + "/cos");
    }

    /** Starts the app from its launcher and returns the page it opens. */
    protected <T extends Activity> T launch() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return next();
    }

    /** Builds the page most recently asked for by startActivity. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<T> page = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(page, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds (answers from the server arrive on it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The message of the newest alert (not a busy indicator), once one is showing. */
    protected static String alertText() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        return text;
    }

    /** Logs in through the SDK's API as the login page does; the answer fills the pool. */
    protected static void login(String mobile, String password) throws Exception {
        final boolean[] done = {false};
        new Api("user_login", "submit", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}", new ApiCallBack() {
            public void onResponse(String answer, boolean nativeFlag) {
                done[0] = true;
            }

            public void onError(String error) {
            }
        }).request();
        waitFor(() -> done[0]);
    }

    /** Runs code while collecting what it prints (the server prints the codes it issues). */
    protected static String printed(Callable<Object> code) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        java.io.PrintStream was = System.out;
        System.setOut(new java.io.PrintStream(out, true));
        try {
            code.call();
        } finally {
            System.setOut(was);
        }
        return out.toString();
    }

    /** The first view of that type in the tree under root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String startedPage() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }
}
