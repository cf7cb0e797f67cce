/*
 * Base of the pages that show a unit. onCreate takes the unit from the intent, registers the page
 * with AtyManager and then calls the subclass hooks in a fixed order, so by the time any hook
 * runs, unit, baseUnit and loading are already set. onDestroy unregisters the page. request wraps
 * an Api call to the unit's route in the busy dialog and reports the answer through Alert, and
 * bindTopbar fills the shared top bar from page data.
 */
package cn.net.galrora.study.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.galrora.study.R;
import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.pdu.utils.AtyManager;
import cn.net.galrora.study.pdu.utils.BaseUnitActivity;
import cn.net.galrora.study.pdu.utils.Style;
import cn.net.galrora.study.pdu.widget.Alert;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * Base of the unit pages: takes the unit from the intent, then runs initData(extras), sets
 * bindLayout(), runs initView(extras, view), setStatusBar() and doBusiness().
 */
public abstract class BaseActivity extends BaseUnitActivity {

    /**
     * Created in onCreate before any hook runs, so initData, initView and doBusiness can already
     * start and finish it.
     */
    public Loading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent has no extras an empty Bundle stands in, so unit is null, and
        // constructUnitData and request need a unit to work.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        unit = extras.getParcelable("unit");
        baseUnit = unit;
        loading = new Loading(this);
        // The page is registered before the hooks run, so an Alert.open from initData or
        // doBusiness already finds this page as the top page.
        AtyManager.getInstance().add(this);
        // initData runs before the layout is inflated, so it must not touch views; initView is the
        // first hook that gets the inflated root.
        initData(extras);
        View view = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(view);
        initView(extras, view);
        // The status bar is set after initView, and doBusiness runs last, once the views exist.
        setStatusBar();
        doBusiness();
    }

    @Override
    protected void onDestroy() {
        // The page is removed before the super call, so from here on AtyManager.top and Alert no
        // longer pick this page.
        AtyManager.getInstance().remove(this);
        super.onDestroy();
    }

    public abstract int bindLayout();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView(Bundle savedInstanceState, View view);

    public abstract void doBusiness();

    protected void setStatusBar() {
    }

    /** Shows page's topbar title and left icon in the shared top bar; its left area closes the page. */
    protected void bindTopbar(View view, JSONObject page) {
        TextView title = view.findViewById(R.id.tv_topbar_title);
        // 36 design pixels become 36 / 2 = 18 sp through Style.fontsize.
        title.setTextSize(SkbApp.style.fontsize(36, false));
        title.setText(JsonUtil.getJsonData(page, "topbar.title"));
        String icon = JsonUtil.getJsonData(page, "topbar.btn_left.icon");
        // With no icon in the page data the config icon named "back" is used; an icon starting
        // with "http" is loaded as it is; either way it is tinted gray2.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon == null ? "back" : icon), Style.gray2, view.findViewById(R.id.iv_topbar_left));
        view.findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts route of this page's unit with param and shows the answer's msg; onSuccess, if any,
     * runs first when the answer says s:true.
     */
    protected void request(String route, JSONObject param, final Runnable onSuccess) {
        // The dialog shows before the call, and both callbacks dismiss it before they do anything
        // else.
        loading.start();
        new Api(unit.unitKey, route, param.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String dataObject, boolean nativeFlag) {
                loading.finish();
                JSONObject answer = JsonUtil.toJSONObject(dataObject);
                // onSuccess runs only when rt.s is the text "true". Because the alert follows it,
                // an onSuccess that finishes this page moves the message to the next live page
                // below, since top skips finishing pages.
                if (onSuccess != null && "true".equals(JsonUtil.getJsonData(answer, "rt.s"))) {
                    onSuccess.run();
                }
                Alert.open(JsonUtil.getJsonData(answer, "rt.d.msg"));
            }

            @Override
            public void onError(String error) {
                loading.finish();
                Alert.open(error);
            }
        }, this).request();
    }

    /** The page's busy indicator. */
    public static class Loading {
        /**
         * The dialog is bound to the page's context, so it can only be shown while that page is
         * alive.
         */
        private final ProgressDialog dialog;

        Loading(Context context) {
            dialog = new ProgressDialog(context);
        }

        public void start() {
            dialog.show();
        }

        public void finish() {
            // The isShowing check lets finish be called without a start, or twice, without effect.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
