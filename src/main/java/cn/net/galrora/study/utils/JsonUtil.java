package cn.net.galrora.study.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** JSON helpers that answer null rather than throw on missing or broken input. */
public class JsonUtil {

    public static JSONObject toJSONObject(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T toJSONObject(String text, Class<T> clazz) {
        try {
            return JSON.parseObject(text, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T toJSONObject(JSONObject object, Class<T> clazz) {
        return object == null ? null : object.toJavaObject(clazz);
    }

    public static JSONArray toJSONArray(String text) {
        try {
            return JSON.parseArray(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** The value at a dotted path ("a.b.c") as text, objects and arrays as JSON; null if absent. */
    public static String getJsonData(JSONObject object, String path) {
        Object value = object;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value == null || value instanceof String ? (String) value : JSON.toJSONString(value);
    }
}
