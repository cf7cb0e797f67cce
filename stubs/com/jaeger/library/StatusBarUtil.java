package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** Stand-in for the status-bar helper library: lays the page under a transparent status bar. */
public class StatusBarUtil {

    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
