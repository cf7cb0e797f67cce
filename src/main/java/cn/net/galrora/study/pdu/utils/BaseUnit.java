package cn.net.galrora.study.pdu.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.util.HashMap;
import java.util.Map;

/**
 * A unit: its key, how its data is built (construct "Server" asks the server's "construct" route,
 * "Local" reads assets/units/&lt;unitKey&gt;.json; constructMode "Sync" answers before returning,
 * "Async" posts the answer) and the page it opens on, which gets the unit as intent extra "unit".
 */
public abstract class BaseUnit implements Parcelable {

    public String unitKey;
    public String containerKey;
    public boolean rootstack;
    public boolean animat;
    public String construct;
    public String constructParam;
    public String constructMode;
    /** Updates [{"k":"data.x","v":...}] set at their paths on every build of the unit data. */
    public String unitDataUpdatdPack;

    /** The last data each unit was built with, by unit key, reused by a LOCAL construct. */
    private static final Map<String, String> LAST_DATA = new HashMap<>();

    /** What a page that builds unit data is told. */
    public interface Page {
        void onConstructUnitData(String data, boolean fromLocal, String constructParam);

        void failInfo(String msg);
    }

    protected BaseUnit() {
    }

    /** Reads the fields in the order {@link #writeFields} writes them. */
    protected BaseUnit(Parcel in) {
        unitKey = in.readString();
        containerKey = in.readString();
        rootstack = in.readByte() != 0;
        animat = in.readByte() != 0;
        construct = in.readString();
        constructParam = in.readString();
        constructMode = in.readString();
        unitDataUpdatdPack = in.readString();
    }

    protected void writeFields(Parcel dest) {
        dest.writeString(unitKey);
        dest.writeString(containerKey);
        dest.writeByte(rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(animat ? (byte) 1 : (byte) 0);
        dest.writeString(construct);
        dest.writeString(constructParam);
        dest.writeString(constructMode);
        dest.writeString(unitDataUpdatdPack);
    }

    protected abstract Class<?> getMainPage();

    public void open(String cmdOrigin, Activity obj) {
        Intent intent = new Intent(obj, getMainPage());
        intent.putExtra("unit", this);
        if (rootstack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        obj.startActivity(intent);
    }

    /** Builds the unit data for page; local reuses the last data built, when there is one. */
    public void construct(Activity activity, boolean local, final Page page) {
        if (local && LAST_DATA.containsKey(unitKey)) {
            deliver(LAST_DATA.get(unitKey), page);
        } else if ("Local".equals(construct)) {
            deliver(update(CommonUtil.readAsset(activity, "units/" + unitKey + ".json")), page);
        } else {
            new Api(unitKey, "construct", constructParam, new ApiCallBack() {
                @Override
                public void onResponse(String dataObject, boolean nativeFlag) {
                    JSONObject answer = JsonUtil.toJSONObject(dataObject);
                    if ("true".equals(JsonUtil.getJsonData(answer, "rt.s"))) {
                        page.onConstructUnitData(update(JsonUtil.getJsonData(answer, "rt.d")), false, constructParam);
                    } else {
                        page.failInfo(JsonUtil.getJsonData(answer, "rt.d.msg"));
                    }
                }

                @Override
                public void onError(String error) {
                    page.failInfo(error);
                }
            }, activity).request();
        }
    }

    private void deliver(final String data, final Page page) {
        if ("Sync".equals(constructMode)) {
            page.onConstructUnitData(data, true, constructParam);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                page.onConstructUnitData(data, true, constructParam);
            }
        });
    }

    private String update(String data) {
        JSONObject object = JsonUtil.toJSONObject(data);
        JSONArray pack = JsonUtil.toJSONArray(unitDataUpdatdPack);
        for (int i = 0; pack != null && i < pack.size(); i++) {
            JSONPath.set(object, "$." + pack.getJSONObject(i).getString("k"), pack.getJSONObject(i).get("v"));
        }
        String text = object.toJSONString();
        LAST_DATA.put(unitKey, text);
        return text;
    }
}
