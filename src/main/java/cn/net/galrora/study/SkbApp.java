package cn.net.galrora.study;

import android.app.Application;
import android.content.Context;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.pdu.utils.Style;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;

/**
 * The application: loads the shipped config into the data pool ("c.*") and holds the style built
 * from it.
 */
public class SkbApp extends Application {

    public static Style style;
    public static String imageDownPath;
    private static Context mContext;

    public static Context getmContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Pdu.init(this);
        Pdu.dp.set("c", JsonUtil.toJSONObject(CommonUtil.readAsset(this, "config.json")));
        style = new Style();
        imageDownPath = getCacheDir().getPath() + "/image/";
    }
}
