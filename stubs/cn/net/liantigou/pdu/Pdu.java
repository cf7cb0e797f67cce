package cn.net.liantigou.pdu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.net.liantigou.pdu.dp.Dp;

/**
 * Stand-in for the app framework SDK's entry point: the data pool ({@link #dp}) and the command
 * runner ({@link #cmd}). A unit key "a_b" names the app's class {@code <package>.units.a_b.A_b}.
 */
public class Pdu {

    public static final Dp dp = Dp.getInstance(null);
    public static final Cmd cmd = new Cmd();

    /** Live pages, oldest first, so closeUnit can find the page beneath (the newest one not finishing). */
    private static final List<Activity> pages = new ArrayList<>();

    public static void init(Application app) {
        pages.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { pages.add(a); }
            public void onActivityDestroyed(Activity a) { pages.remove(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    public static class Cmd {

        /** Runs one command; a null or unknown type, or a param that is no JSON object, does nothing. */
        public void run(Activity activity, String cmdType, String param) {
            if (cmdType == null) {
                return;
            }
            try {
                JSONObject p = param == null || param.isEmpty() ? new JSONObject() : JSON.parseObject(param);
                switch (cmdType) {
                    case "openUnit":
                        openUnit(activity, p);
                        break;
                    case "closeUnit":
                        closeUnit(activity, p.getString("action"));
                        break;
                    case "callMethod":
                        activity.getClass().getMethod(p.getString("method"), Activity.class).invoke(activity, activity);
                        break;
                }
            } catch (Exception e) {
                Log.e("Pdu", "cmd " + cmdType + " " + param, e);
            }
        }

        private void openUnit(Activity activity, JSONObject p) throws Exception {
            String key = p.getString("unitKey");
            Object unit = Class.forName(activity.getPackageName() + ".units." + key + "."
                    + Character.toUpperCase(key.charAt(0)) + key.substring(1)).newInstance();
            for (Map.Entry<String, Object> e : p.entrySet()) {
                String field = "unitData".equals(e.getKey()) ? "unitDataUpdatdPack" : e.getKey();
                if (field.startsWith("construct") || field.equals("unitDataUpdatdPack")) {
                    Object v = e.getValue();
                    unit.getClass().getField(field).set(unit, v == null || v instanceof String ? v : JSON.toJSONString(v));
                }
            }
            unit.getClass().getMethod("open", String.class, Activity.class).invoke(unit, "openUnit", activity);
        }

        private void closeUnit(Activity activity, String action) throws Exception {
            activity.finish();
            for (int i = pages.indexOf(activity) - 1; action != null && !action.isEmpty() && i >= 0; i--) {
                Activity beneath = pages.get(i);
                if (!beneath.isFinishing()) {
                    beneath.getClass().getMethod("reload", String.class).invoke(beneath, action);
                    return;
                }
            }
        }
    }
}
