/*
 * Shows a bottom popup for reading settings: a seek bar that picks a font size and a pair of day
 * and night mode toggles. The constructor reads the icon URLs and the seek bar range from app
 * config, inflates the layout, applies theme colours and sizes, and restores the saved dark flag
 * to decide which toggle starts out selected. Seek bar releases and mode taps go to the registered
 * OnSettingPopWinListener. The popup does not save either choice itself; the listener receives
 * them. setFontLineProgress lets the caller place the seek bar at the current size, clamped to the
 * configured range.
 */
package cn.net.galrora.study.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.R;
import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.pdu.utils.Style;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;
import cn.net.galrora.study.utils.LogUtil;
import cn.net.galrora.study.widgets.seekbar.BubbleSeekBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class SettingPopWin extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    /**
     * Seek bar bounds and step count, filled by initData from the first and last entries of the
     * configured Android font size list; they stay 0 when that list is missing or empty.
     */
    private int seekBarMin;
    private int seekBarMax;
    private int sectionCount;
    /**
     * Current mode as shown by the toggles, first read from preferences and then updated on each
     * toggle tap.
     */
    private boolean isDark;

    private String nightmodeActiveUrl;
    private String daymodeUrl;
    private String daymodeActiveUrl;
    private String nightmodeUrl;
    private final View underline;

    private View view;
    private BubbleSeekBar sbFontLine;
    private TextView tvSetting;
    private TextView tvSmall;
    private TextView tvBig;
    private TextView tvSmallA;
    private TextView tvBigA;
    private TextView tvNightMode;
    private TextView tvDayMode;
    private ImageView ivNightMode;
    private ImageView ivDayMode;
    private LinearLayout llDayContainer;
    private LinearLayout llNightContainer;
    private LinearLayout popLayout;
    private OnSettingPopWinListener onSettingPopWinListener;
    /**
     * Last progress sent to the listener; starting at -1 means the first finished drag is always
     * reported.
     */
    private int tempProgress = -1;

    public SettingPopWin(Context context) {
        // Runs before mContext is set because it only reads app-wide style and config; the icon
        // URLs and seek bar bounds it sets are used further down in this constructor.
        initData();

        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.exer_setting, null);
        sbFontLine = view.findViewById(R.id.sb_font_line);
        tvSetting = view.findViewById(R.id.tv_setting);
        tvSetting.setOnClickListener(this);
        tvSmall = view.findViewById(R.id.tv_small);
        tvBig = view.findViewById(R.id.tv_big);
        tvSmallA = view.findViewById(R.id.tv_small_a);
        tvBigA = view.findViewById(R.id.tv_big_a);
        tvNightMode = view.findViewById(R.id.tv_night_mode);
        tvDayMode = view.findViewById(R.id.tv_day_mode);
        ivNightMode = view.findViewById(R.id.iv_night_mode);
        ivDayMode = view.findViewById(R.id.iv_day_mode);
        llDayContainer = view.findViewById(R.id.ll_day_container);
        llDayContainer.setOnClickListener(this);
        llNightContainer = view.findViewById(R.id.ll_night_container);
        llNightContainer.setOnClickListener(this);
        popLayout = view.findViewById(R.id.pop_layout);
        underline = view.findViewById(R.id.underline);


        // set the skin
        bindColor();
        // 再额外绑定一些没有在CSS中的元素
        tvSmall.setTextSize(SkbApp.style.fontsize(24, false));
        tvSetting.setTextSize(SkbApp.style.fontsize(28, false));
        tvSmallA.setTextSize(SkbApp.style.fontsize(30, false));
        tvBigA.setTextSize(SkbApp.style.fontsize(40, false));
        tvNightMode.setTextSize(SkbApp.style.fontsize(28, false));
        tvBig.setTextSize(SkbApp.style.fontsize(24, false));
        tvDayMode.setTextSize(SkbApp.style.fontsize(28, false));

        // Only the final value is acted on; the other two callbacks just log the progress.
        sbFontLine.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                LogUtil.e("onProgressChanged,progress=" + progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                LogUtil.e("getProgressOnActionUp,progress=" + progress);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Skips reporting when the seek bar settles on the value already sent, so a
                // release that lands on the same step does not trigger a second font change.
                if (tempProgress == progress) {
                    return;
                }
                if (onSettingPopWinListener != null) {
                    onSettingPopWinListener.onStopTrackingTouch(progress);
                }
                tempProgress = progress;
                LogUtil.e("getProgressOnFinally,progress=" + progress);
            }
        });
        //configure the bubbleSeekBar
        sbFontLine.getConfigBuilder()
                .min(seekBarMin)
                .max(seekBarMax)
                .sectionCount(sectionCount)
                .trackColor(Style.gray2)
                .secondTrackColor(Style.themeA1)
                .build();

        // Only reads the saved flag; storing a new value after a toggle is left to the listener.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        isDark = preferences.getBoolean("isDark", false);
        // The toggle for the current mode is disabled so tapping it again does nothing. Its icon
        // uses the active URL tinted with the theme colour, while the other uses the plain URL in
        // gray.
        if (isDark) {
            llNightContainer.setEnabled(false);
            llDayContainer.setEnabled(true);
            CommonUtil.bindImgWithColor(daymodeUrl, Style.gray2, ivDayMode);
            CommonUtil.bindImgWithColor(nightmodeActiveUrl, Style.themeA1, ivNightMode);
        } else {
            llNightContainer.setEnabled(true);
            llDayContainer.setEnabled(false);
            CommonUtil.bindImgWithColor(daymodeActiveUrl, Style.themeA1, ivDayMode);
            CommonUtil.bindImgWithColor(nightmodeUrl, Style.gray2, ivNightMode);
        }

        // The touch listener below also dismisses the popup on taps above the panel.
        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The content view fills the popup's width while the visible panel sits inside it,
                // so an ACTION_UP whose y is above popLayout's top lands on the dimmed strip and
                // closes the popup.
                int y = popLayout.getTop();
                int pop_y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (pop_y < y) {
                        dismiss();
                    }
                }
                // Consumes every touch on the content view so it does not reach views behind the
                // popup.
                return true;
            }
        });
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable plus a non-null background lets the popup take back presses and outside
        // touches; the background is a translucent dark fill.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        setAnimationStyle(R.style.setting_anim);
    }

    /**
     * Applies theme colours from Style to the panel, divider and labels; the "A" size labels use
     * black1 and the other labels gray2.
     */
    private void bindColor() {
        popLayout.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);
        tvSetting.setTextColor(Style.gray2);
        tvSmall.setTextColor(Style.gray2);
        tvBig.setTextColor(Style.gray2);
        tvSmallA.setTextColor(Style.black1);
        tvBigA.setTextColor(Style.black1);
        tvNightMode.setTextColor(Style.gray2);
        tvDayMode.setTextColor(Style.gray2);
    }

    /**
     * Example: if the "android" array is [14, 16, 18, 20], then min is 14, sectionCount is 3 and
     * max is 20, which gives the seek bar four stops.
     */
    private void initData() {
        nightmodeActiveUrl = SkbApp.style.icon("nightmode_active");
        daymodeUrl = SkbApp.style.icon("daymode");
        daymodeActiveUrl = SkbApp.style.icon("daymode_active");
        nightmodeUrl = SkbApp.style.icon("nightmode");

        JSONObject dynamicfontsize_list = JsonUtil.toJSONObject(Pdu.dp.get("c.style.dynamicfontsize_list"));
        JSONArray androidFontSizes = dynamicfontsize_list.getJSONArray("android");
        if (androidFontSizes != null && androidFontSizes.size() > 0) {
            seekBarMin = androidFontSizes.getIntValue(0);//min
            sectionCount = androidFontSizes.size() - 1;
            seekBarMax = androidFontSizes.getIntValue(sectionCount);//max
        }
    }

    @Override
    public void onClick(View v) {
        // Mirrors the enable and icon logic of the constructor for the tapped mode, then reports
        // the new mode through onDarkSelected.
        switch (v.getId()) {
            case R.id.ll_day_container:
                sbFontLine.invalidate();
                isDark = false;
                llNightContainer.setEnabled(true);
                llDayContainer.setEnabled(false);
                CommonUtil.bindImgWithColor(daymodeActiveUrl, Style.themeA1, ivDayMode);
                CommonUtil.bindImgWithColor(nightmodeUrl, Style.gray2, ivNightMode);
                onSettingPopWinListener.onDarkSelected(false);
                break;
            case R.id.ll_night_container:
                sbFontLine.invalidate();
                isDark = true;
                llNightContainer.setEnabled(false);
                llDayContainer.setEnabled(true);
                CommonUtil.bindImgWithColor(daymodeUrl, Style.gray2, ivDayMode);
                CommonUtil.bindImgWithColor(nightmodeActiveUrl, Style.themeA1, ivNightMode);
                onSettingPopWinListener.onDarkSelected(true);
                break;
        }
    }

    /**
     * Must be set before the toggles are tapped, because onClick calls the listener directly.
     */
    public void setOnSettingPopWinListener(OnSettingPopWinListener onSettingPopWinListener) {
        this.onSettingPopWinListener = onSettingPopWinListener;
    }

    /**
     * onStopTrackingTouch receives the finished seek bar value after duplicate filtering.
     * onDarkSelected receives true for night mode and false for day mode.
     */
    public interface OnSettingPopWinListener {
        void onStopTrackingTouch(int progress);

        void onDarkSelected(boolean isDark);
    }

    /**
     * Clamps into the configured range before setting the value. For example, with min 14 and max
     * 20, an input of 10 becomes 14 and 25 becomes 20. Calling this does not change tempProgress.
     */
    public void setFontLineProgress(int progress) {
        if (sbFontLine != null) {
            int tp = progress;
            if (progress < seekBarMin) {
                tp = seekBarMin;
            }
            if (tp > seekBarMax) {
                tp = seekBarMax;
            }
            sbFontLine.setProgress(tp);
        }
    }
}
