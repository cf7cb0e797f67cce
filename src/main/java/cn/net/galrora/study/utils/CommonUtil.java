/*
 * Static, stateless helpers for views and unit commands: tinting and loading an icon, making an
 * empty-list label, detaching a view from its parent, composing a command param, and reading an
 * asset as UTF-8 text.
 */
package cn.net.galrora.study.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.pdu.utils.Style;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtil {

    /** Loads an icon into the view, tinted with color. */
    public static void bindImgWithColor(String url, int color, ImageView imageView) {
        imageView.setColorFilter(color);
        Glide.with(SkbApp.getmContext()).load(url).into(imageView);
    }

    /** A view showing text for an empty list, or null when there is no text. */
    public static View getEmptyView(String text) {
        // Null or empty text gives no view at all, so callers must accept null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView view = new TextView(SkbApp.getmContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Style.gray3);
        return view;
    }

    public static void removeSelfFromParent(View view) {
        // A view with no parent, or one whose parent isn't a ViewGroup, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** An openUnit / closeUnit param: {"unitKey":unitKey, ...extra's fields, "action":action}. */
    public static String genClickEventJson(String unitKey, JSONObject extra, String action) {
        JSONObject param = new JSONObject();
        param.put("unitKey", unitKey);
        if (extra != null) {
            // Later puts win, so extra may replace unitKey but never action, e.g. ("a",
            // {"unitKey":"b","x":1}, "open") gives {"unitKey":"b","x":1,"action":"open"}.
            param.putAll(extra);
        }
        param.put("action", action);
        return param.toJSONString();
    }

    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies until read reports no more bytes; decoding waits for the whole file, so a
            // UTF-8 character split across two reads stays intact.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
