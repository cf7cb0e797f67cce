/*
 * Shows a full-screen landing page with a logo, two buttons and an optional text link, all filled
 * in from unit data. onConstructUnitData stores a command pair of cmdType and param for btn1, btn2
 * and link1, and onClick passes the matching pair to Pdu.cmd.run. failInfo swaps the content for a
 * retry panel whose button calls constructUnitData again. tourist_reg, given this activity, posts
 * a tourist_reg request, and a successful answer names the next command to run.
 */
package cn.net.galrora.study.units.portal.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.galrora.study.R;
import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.pdu.utils.Style;
import cn.net.galrora.study.pdu.widget.Alert;
import cn.net.galrora.study.ui.base.BaseActivity;
import cn.net.galrora.study.utils.JsonUtil;
import cn.net.galrora.study.widgets.StateButton;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

public class PortalActivity extends BaseActivity {

    @BindView(R.id.tv_user_try)
    TextView tvUserTry;
    @BindView(R.id.shuaxin_text)
    TextView shuaxinText;
    @BindView(R.id.shuaxin_button)
    Button shuaxinButton;
    @BindView(R.id.shuaxin_linear)
    LinearLayout shuaxinLinear;
    /**
     * Command pairs for btn1, the register button, and btn2, the login button; they stay null
     * until onConstructUnitData runs.
     */
    private String btn1cmdType;
    private String btn1param;
    private String btn2cmdType;
    private String btn2param;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.btn_login)
    StateButton btnLogin;
    @BindView(R.id.btn_register)
    StateButton btnRegister;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;


    /**
     * Command pair run when the tvUserTry link text is tapped.
     */
    private String link1cmdType, link1param;

    @Override
    public int bindLayout() {
        return R.layout.activity_portal;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        // Content starts visible with the retry panel hidden; failInfo reverses this and
        // onConstructUnitData restores it.
        linearlayout.setVisibility(View.VISIBLE);
        shuaxinLinear.setVisibility(View.GONE);
        // Both buttons share the same three colors: themeA1 for the first state and gray3 for the
        // other two, applied to stroke and text alike.
        int bg = Style.themeA1;
        int color1 = Style.gray3;
        int color2 = Style.gray3;
        btnLogin.setTextSize(SkbApp.style.fontsize(32, false));
        btnLogin.setStateStrokeColor(bg, color1, color2);
        btnLogin.setStateTextColor(bg, color1, color2);

        btnRegister.setTextSize(SkbApp.style.fontsize(32, false));
        btnRegister.setStateStrokeColor(bg, color1, color2);
        btnRegister.setStateTextColor(bg, color1, color2);

        tvUserTry.setTextSize(SkbApp.style.fontsize(28, false));

    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    protected void setStatusBar() {
        // Status bar is made translucent with alpha 0.
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fullscreen window flag hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void reload(String param) {

    }

    @Override
    public void onConstructUnitData(String dataObject, boolean nativeFlag, String nativeParam) {
        // Visibility is reset here as well, so a successful retry after failInfo brings the
        // content back.
        linearlayout.setVisibility(View.VISIBLE);
        shuaxinLinear.setVisibility(View.GONE);
        JSONObject oObject = JsonUtil.toJSONObject(dataObject);
        String strimage = JsonUtil.getJsonData(oObject, "data.layout.logo");
        // btn2 supplies the login button text and btn1 the register text, matching the routing in
        // onClick.
        String strbtn_login = JsonUtil.getJsonData(oObject, "data.layout.btn2.text");
        String strbtn_register = JsonUtil.getJsonData(oObject, "data.layout.btn1.text");
        String strlink1 = JsonUtil.getJsonData(oObject, "data.layout.link1.text");
        btn1cmdType = JsonUtil.getJsonData(oObject, "data.layout.btn1.cmd_click.cmdType");
        btn1param = JsonUtil.getJsonData(oObject, "data.layout.btn1.cmd_click.param");
        btn2cmdType = JsonUtil.getJsonData(oObject, "data.layout.btn2.cmd_click.cmdType");
        btn2param = JsonUtil.getJsonData(oObject, "data.layout.btn2.cmd_click.param");
        //匿名跳转
        link1cmdType = JsonUtil.getJsonData(oObject, "data.layout.link1.cmd_click.cmdType");
        link1param = JsonUtil.getJsonData(oObject, "data.layout.link1.cmd_click.param");

        // The logo value is passed through Pdu.dp.str before Glide loads it with the application
        // context.
        String imageAddr = Pdu.dp.str(strimage);
        Glide.with(SkbApp.getmContext()).load(imageAddr).into(image);
        btnLogin.setText(strbtn_login);
        btnRegister.setText(strbtn_register);
        // An empty link text makes the link INVISIBLE, so it still keeps its space in the layout.
        if (TextUtils.isEmpty(strlink1)) {
            tvUserTry.setVisibility(View.INVISIBLE);
        } else {
            tvUserTry.setVisibility(View.VISIBLE);
            tvUserTry.setText(strlink1);
        }
    }

    @Override
    public void failInfo(String failInfo) {
        // Hides the content and shows the retry panel; failInfo itself is not used here.
        linearlayout.setVisibility(View.GONE);
        shuaxinLinear.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_register, R.id.btn_login, R.id.tv_user_try, R.id.shuaxin_button})
    public void onClick(View view) {
        // Each tap runs the stored command pair for its view, or null values if unit data has not
        // arrived yet; the retry button requests unit data again instead.
        switch (view.getId()) {
            case R.id.btn_register:
                Pdu.cmd.run(this, btn1cmdType, btn1param);
                break;
            case R.id.btn_login:
                Pdu.cmd.run(this, btn2cmdType, btn2param);
                break;
            case R.id.tv_user_try:
                Pdu.cmd.run(this, link1cmdType, link1param);
                break;
            case R.id.shuaxin_button:
                constructUnitData();
                break;
        }
    }

    /**
     * obj is cast to PortalActivity, so any other Activity type throws ClassCastException, and the
     * request runs on the given instance rather than on this one.
     */
    public void tourist_reg(Activity obj) {
        PortalActivity thisObj = (PortalActivity) obj;
        thisObj.postTouristReg();
    }

    private void postTouristReg() {
        // Posts an empty parameter string to the unit's tourist_reg action.
        Api api = new Api(unit.unitKey, "tourist_reg", "", new ApiCallBack() {

            @Override
            public void onResponse(String dataObject, boolean nativeFlag) {
                JSONObject oObject = JsonUtil.toJSONObject(dataObject);
                // A response that cannot be parsed is dropped with no message.
                if (oObject == null) {
                    return;
                }
                JSONObject rt = oObject.getJSONObject("rt");
                boolean s = rt.getBooleanValue("s");
                JSONObject d = rt.getJSONObject("d");
                if (s) {
                    // On success d.cmd_next gives cmdType and an optional param object, passed on
                    // as a JSON string or as an empty string when absent.
                    JSONObject cmd_next = d.getJSONObject("cmd_next");
                    String cmdType = cmd_next.getString("cmdType");
                    String param = "";
                    JSONObject paramObject = cmd_next.getJSONObject("param");
                    if (paramObject != null) {
                        param = paramObject.toJSONString();
                    }
                    Pdu.cmd.run(PortalActivity.this, cmdType, param);
                } else {
                    // An unsuccessful answer shows the server's msg text.
                    Alert.open(d.getString("msg"));
                }
            }

            @Override
            public void onError(String dataObjectE) {
                // Request errors only show the error text.
                Alert.open(dataObjectE);
            }
        }, this);

        api.request();
    }
}
