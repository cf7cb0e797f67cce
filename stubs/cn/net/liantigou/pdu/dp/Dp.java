package cn.net.liantigou.pdu.dp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the framework SDK's data pool: one JSON tree in memory addressed by dotted paths
 * ("c.api.url", "p.user.profile.level"). Text may refer to pool values as ${path}.
 */
public class Dp {

    private static final Dp INSTANCE = new Dp();
    private static final Pattern REF = Pattern.compile("\\$\\{([^}]+)\\}");
    private final JSONObject root = new JSONObject();

    public static Dp getInstance(Context context) {
        return INSTANCE;
    }

    /** The value at path as text (objects and arrays as JSON), or null. */
    public synchronized String get(String path) {
        Object v = JSONPath.eval(root, "$." + path);
        return v == null || v instanceof String ? (String) v : JSON.toJSONString(v);
    }

    public synchronized JSONArray getJsonArray(String path) {
        Object v = JSONPath.eval(root, "$." + path);
        return v instanceof JSONArray ? (JSONArray) v : null;
    }

    public synchronized void set(String path, Object value) {
        JSONPath.set(root, "$." + path, value);
    }

    /** Fills each ${path} in text with that pool value ("" when absent). */
    public String str(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = REF.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String v = get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? "" : v));
        }
        return m.appendTail(sb).toString();
    }
}
