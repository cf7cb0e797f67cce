/*
 * initView styles the title, the three inputs and both buttons from the app style, and doBusiness
 * starts the unit data load. onConstructUnitData keeps the data object and fills every text from
 * it. onClick dispatches on the view id: it clears an input, runs the configured back command,
 * asks for a code or sends the reset. Because onClick reads data, it relies on the load having
 * finished first.
 */
package cn.net.galrora.study.units.user_findpassword.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.R;
import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.pdu.utils.Style;
import cn.net.galrora.study.pdu.widget.Alert;
import cn.net.galrora.study.ui.base.BaseActivity;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;
import cn.net.galrora.study.widgets.StateButton;
import cn.net.galrora.study.widgets.edittext.MaterialEditText;

import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Password recovery: the phone (prefilled from data.default_mobile), a code the server sends to
 * it, and the new password. After a reset, data.nextaction "login" leads back to the login page.
 */
public class UserFindpasswordActivity extends BaseActivity {

    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    SmartTabLayout stlMiddle;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    TextView tvTitle;
    MaterialEditText etPhone;
    Button phoneClear;
    MaterialEditText etAuthcode;
    Button authcodeClear;
    StateButton btnResend;
    MaterialEditText etPassword;
    Button passwordClear;
    StateButton loging;

    private JSONObject data;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_findpassword;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        // INVISIBLE rather than GONE, so the empty right area still takes its space in the bar.
        llTopbarRight.setVisibility(View.INVISIBLE);
        tvTitle.setTextSize(SkbApp.style.fontsize(70, false));
        tvTitle.setTextColor(Style.black1);
        // The same size and colors go to all three inputs.
        for (MaterialEditText field : new MaterialEditText[]{etPhone, etAuthcode, etPassword}) {
            field.setTextSize(SkbApp.style.fontsize(32, false));
            field.setHintTextColor(Style.gray3);
            field.setTextColor(Style.black1);
            field.setPrimaryColor(Style.themeA1);
            field.setUnderlineColor(Style.gray3);
        }
        btnResend.setStateStrokeColor(Style.themeA1, Style.themeA2, Style.gray3);
        btnResend.setStateTextColor(Style.themeA1, Style.themeA2, Style.gray3);
        loging.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        loging.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        // The back icon comes from the style's icon set, tinted gray2.
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray2, ivTopbarLeft);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromLocal, String constructParam) {
        // Unit data must hold a data object; it is kept in a field for onClick.
        data = JsonUtil.toJSONObject(unitData).getJSONObject("data");
        tvTopbarTitle.setText(JsonUtil.getJsonData(data, "topbar.title"));
        tvTitle.setText(data.getString("title"));
        etPhone.setHint(JsonUtil.getJsonData(data, "form.input_mobile.placeholder"));
        etPhone.setText(data.getString("default_mobile"));
        etAuthcode.setHint(JsonUtil.getJsonData(data, "form.input_code.placeholder"));
        btnResend.setText(JsonUtil.getJsonData(data, "form.btn_resend.text"));
        etPassword.setHint(JsonUtil.getJsonData(data, "form.input_password.placeholder"));
        loging.setText(JsonUtil.getJsonData(data, "form.btn_submit.text"));
    }

    public void onClick(View view) {
        // Read once before the switch, since both the code request and the reset use the trimmed
        // phone.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                // The back button runs whatever command the data gives at
                // topbar.btn_left.cmd_click.
                Pdu.cmd.run(this, JsonUtil.getJsonData(data, "topbar.btn_left.cmd_click.cmdType"),
                        JsonUtil.getJsonData(data, "topbar.btn_left.cmd_click.param"));
                break;
            // Each clear button empties only its own input.
            case R.id.phone_clear:
                etPhone.setText("");
                break;
            case R.id.authcode_clear:
                etAuthcode.setText("");
                break;
            case R.id.password_clear:
                etPassword.setText("");
                break;
            // The code is requested for the current phone text with no empty check and no success
            // callback.
            case R.id.btn_resend:
                JSONObject mobile = new JSONObject();
                mobile.put("mobile", phone);
                request("send_code", mobile, null);
                break;
            case R.id.loging:
                String code = etAuthcode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // All three trimmed values are required; if any is empty, a fixed message is shown
                // and nothing is sent.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    Alert.open("手机号、验证码和新密码不能为空");
                    return;
                }
                JSONObject param = new JSONObject();
                param.put("mobile", phone);
                param.put("code", code);
                param.put("password", password);
                // A success callback exists only when nextaction is exactly login, and it closes
                // this unit with an empty param. Any other nextaction, or none, passes null, so
                // nothing here closes the page after a reset.
                request("submit", param, "login".equals(data.getString("nextaction")) ? new Runnable() {
                    @Override
                    public void run() {
                        Pdu.cmd.run(UserFindpasswordActivity.this, "closeUnit", "");
                    }
                } : null);
                break;
        }
    }
}
