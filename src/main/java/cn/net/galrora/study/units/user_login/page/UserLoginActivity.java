/*
 * Login screen for the user_login unit. Unit data received in onConstructUnitData supplies the
 * title, the hints and the button labels, and it also supplies the top-left command. Both the back
 * key and the top-left button run that command. The activity watches both input fields, so the
 * clear buttons and the login button follow the text. On login it checks the agreement tick and
 * the trimmed fields, then sends a submit request with mobile and password. On success it either
 * runs the command the server returns or closes the unit when a tourist_binding activity is open.
 * isCheck is shared between the tick toggle and the login check.
 */
package cn.net.galrora.study.units.user_login.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.liantigou.pdu.dp.Dp;
import cn.net.galrora.study.R;
import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.pdu.utils.AtyManager;
import cn.net.galrora.study.pdu.utils.Style;
import cn.net.galrora.study.pdu.widget.Alert;
import cn.net.galrora.study.ui.base.BaseActivity;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;
import cn.net.galrora.study.utils.LogUtil;
import cn.net.galrora.study.widgets.StateButton;
import cn.net.galrora.study.widgets.edittext.MaterialEditText;

import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;
import java.util.Map;

public class UserLoginActivity extends BaseActivity implements TextWatcher{

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.stl_middle)
    SmartTabLayout stlMiddle;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.et_password)
    MaterialEditText etPassword;
    @BindView(R.id.phone_clear)
    Button phoneClear;
    @BindView(R.id.password_clear)
    Button passwordClear;
    @BindView(R.id.ll_pager1)
    LinearLayout llPager1;
    @BindView(R.id.loging)
    StateButton loging;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.btn_agreement)
    TextView btnAgreement;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    private InputMethodManager manager;
    private String back_url;
    /**
     * Filled from the unit data in onConstructUnitData and run by both the top-left click and
     * onBackPressed; until that data arrives both values are null.
     */
    private String btn_left_cmdType;
    private String btn_left_param;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView tints this icon into the top-left image view, so back_url must be set before
        // initView runs.
        back_url = SkbApp.style.icon("back");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        // Must come first: every view field used below stays null until ButterKnife assigns it
        // from contentView.
        ButterKnife.bind(this,contentView);

        // 标题栏
        tvTopbarTitle.setVisibility(View.INVISIBLE);
        llTopbarRight.setVisibility(View.INVISIBLE);
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Both fields share this activity as their watcher, so onTextChanged re-checks both fields
        // whichever one changed.
        etPhone.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etPhone.requestFocus();

        // 样式
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));


        tvTitle.setTextSize(SkbApp.style.fontsize(70, false));
        tvTitle.setTextColor(Style.black1);

        etPhone.setTextSize(SkbApp.style.fontsize(32, false));
        etPhone.setHintTextColor(Style.gray3);
        etPhone.setTextColor(Style.black1);
        etPhone.setPrimaryColor(Style.themeA1);
        etPhone.setUnderlineColor(Style.gray3);
        btnAgreement.setTextColor(Style.themeA1);

        etPassword.setTextSize(SkbApp.style.fontsize(32, false));
        etPassword.setHintTextColor(Style.gray3);
        etPassword.setTextColor(Style.black1);
        etPassword.setPrimaryColor(Style.themeA1);
        etPassword.setUnderlineColor(Style.gray3);

        loging.setTextSize(SkbApp.style.fontsize(36, false));
        loging.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA2);
        loging.setStateTextColor(Style.white1, Style.themeA3, Style.themeA3);
        // Starts disabled; onTextChanged turns it on only once both fields hold text.
        loging.setEnabled(false);
        forgetPassword.setTextSize(SkbApp.style.fontsize(28, false));
        forgetPassword.setTextColor(Style.gray2);

        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);


        ivCheck.setImageResource(R.drawable.ic_un_mq_check);

        String agreement = "我已阅读并同意《隐私协议》";
        SpannableString spannableString = new SpannableString(agreement);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Style.blue1);
        // Index 7 is the opening bracket 《, so the blue span runs from 《 through 》 at the end; if
        // the sentence text changes, this offset must change with it.
        spannableString.setSpan(colorSpan,7,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCheck.setText(spannableString);


    }

    @Override
    public void doBusiness() {
        // Starts building the unit data; the values from that data reach the page in
        // onConstructUnitData.
        constructUnitData();
    }

    @Override
    public void reload(String param) {

    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromLocal, String constructParam){
        // Each value is looked up by a dotted path into the unit JSON; fromLocal and
        // constructParam are not used to pick different paths.
        JSONObject json = JsonUtil.toJSONObject(unitData);

        btn_left_cmdType = JsonUtil.getJsonData(json,"data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(json,"data.topbar.btn_left.cmd_click.param");

        String title = JsonUtil.getJsonData(json,"data.title");
        String phone_hint = JsonUtil.getJsonData(json,"data.form.input_mobile.placeholder");
        String password_hint = JsonUtil.getJsonData(json,"data.form.input_password.placeholder");
        String login_text = JsonUtil.getJsonData(json,"data.form.btn_submit.text");
        String forget_text = JsonUtil.getJsonData(json,"data.form.link_findpassword.text");

        tvTitle.setText(title);
        etPhone.setHint(phone_hint);
        etPassword.setHint(password_hint);
        loging.setText(login_text);
        forgetPassword.setText(forget_text);

    }
    @OnClick({R.id.phone_clear, R.id.password_clear, R.id.tv_check, R.id.ll_topbar_Left, R.id.loging, R.id.iv_check, R.id.forget_password})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.phone_clear:
                etPhone.setText("");
                break;
            case R.id.password_clear:
                etPassword.setText("");
                break;
            case R.id.loging:
                // The tick is tested before the fields, so while it is unticked the user sees only
                // the agreement prompt, even if both fields are empty.
                if (!isCheck){
                    Alert.open("请先阅读并同意隐私协议");
                    return;
                }
                // Validation uses trimmed text, while onTextChanged checks untrimmed length; a
                // field holding only spaces enables the button but is still rejected here as
                // empty.
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)){
                    Alert.open("用户名或密码不能为空");
                }else{
                    // The request body is a JSON object with the keys mobile and password, sent as
                    // a string to this unit's submit action, with this activity as the last
                    // argument.
                    Map<String,Object> p = new HashMap<>();
                    p.put("mobile",phone);
                    p.put("password",password);
                    JSONObject param = new JSONObject(p);
                    Api api = new Api(unit.unitKey, "submit", param.toJSONString(), new ApiCallBack() {
                        @Override
                        public void onResponse(String result, boolean nativeFlag) {
                            // The loading indicator was started just before the request, and this
                            // callback finishes it first, whatever the outcome.
                            if (loading != null){
                                loading.finish();
                            }
                            JSONObject jsonObject = JsonUtil.toJSONObject(result);
                            // Success means the exact string "true" at rt.s. Any other value,
                            // including a missing one, takes the failure branch, which shows
                            // rt.d.msg and logs the whole response.
                            if ("true".equals(JsonUtil.getJsonData(jsonObject, "rt.s"))){
                                //1.检查游客绑定功能单位是否已经启动
                                if (AtyManager.getInstance().getUnitActivityNum("tourist_binding") == 0 ){
                                    //否,打开下一跳链接地址

                                    String next_type =  JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.cmdType");
                                    String next_param =  JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.param");
                                    // The next command's type and parameter come from the server
                                    // response at rt.d.cmd_next, not from the unit data.
                                    Pdu.cmd.run(UserLoginActivity.this, next_type, next_param);
                                }else {
                                    //是,关闭本单位发起绑定行为
                                    String json_close = CommonUtil.genClickEventJson(null, null, "reload");
                                    // The close command carries an event built with null unit and
                                    // param and the action "reload".
                                    Pdu.cmd.run(UserLoginActivity.this, "closeUnit", json_close);
                                }

                            }else {
                                Alert.open(JsonUtil.getJsonData(jsonObject,"rt.d.msg"));
                                LogUtil.e("登录失败,success_result="+result);
                            }
                        }

                        @Override
                        public void onError(String errors) {
                            loading.finish();
                            Alert.open(errors);
                            LogUtil.e("登录失败,failed_result="+errors);
                        }
                    },this);

                    // The indicator is started before the request is sent, so that either callback
                    // can finish it.
                    loading.start();
                    api.request();
                }



                break;
            case R.id.ll_topbar_Left:
                // Runs the same command as onBackPressed, so the top-left button and the system
                // back key behave alike.
                Pdu.cmd.run(this,btn_left_cmdType,btn_left_param);
                break;
            case R.id.forget_password:
                // Opens the user_findpassword unit, passing the construct payload from genParam
                // and an empty third value.
                String click_json = CommonUtil.genClickEventJson("user_findpassword",
                        genParam(),
                        "");
                Pdu.cmd.run(this, "openUnit", click_json);
                break;
            case R.id.tv_check:
                // Builds the construct parameter as {"constructParam": {"wv": {"url": ...,
                // "model": "url"}}} and opens the user_webview unit with it.
                Map<String,Object> wvp = new HashMap<>();
                Log.e("login_dev", Dp.getInstance(this).get("c.other.agree.url"));
                wvp.put("url", "http://app.study-host.example/v1/wv/staticpage/init?appkey=YOUR_APP_KEY&wb_no=w113");
                wvp.put("model", "url");
                JSONObject wv = new JSONObject();
                wv.put("wv", new JSONObject(wvp));
                JSONObject constructParam = new JSONObject();
                constructParam.put("constructParam", wv);
                String json = CommonUtil.genClickEventJson("user_webview", constructParam, "");
                Pdu.cmd.run(this, "openUnit",  json);
                break;
            case R.id.iv_check:
                // Flips the flag and swaps the icon to match; isCheck starts false, in line with
                // the unchecked icon set in initView.
                if (isCheck){
                    ivCheck.setImageResource(R.drawable.ic_un_mq_check);
                    isCheck = false;
                }else {
                    ivCheck.setImageResource(R.drawable.ic_mq_check);
                    isCheck = true;
                }

                break;
        }
    }

    /**
     * Builds {"construct": "Local", "unitData": [{"k": "data.default_mobile", "v": phone}, {"k":
     * "data.nextaction", "v": "login"}]} from the typed phone, trimmed. An empty field gives v =
     * "". Because the value goes through toJSONString, quotes or backslashes in it are escaped and
     * the text still parses.
     */
    private JSONObject genParam(){
        String phoneNumber = etPhone.getText().toString().trim();
        // the phone number is written as an escaped JSON string literal
        return JsonUtil.toJSONObject("{\n" +
                "\t\"construct\": \"Local\",\n" +
                "\t\"unitData\": [{\n" +
                "\t\t\"k\": \"data.default_mobile\",\n" +
                "\t\t\"v\": "+JSONObject.toJSONString(TextUtils.isEmpty(phoneNumber) ? "" :phoneNumber)+"\n" +
                "\t}, {\n" +
                "\t\t\"k\": \"data.nextaction\",\n" +
                "\t\t\"v\": \"login\"\n" +
                "\t}]\n" +
                "}", JSONObject.class);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each clear button shows only while its own field holds text, and login is enabled only
        // when both do; all three are recomputed on every change to either field.
        phoneClear.setVisibility(etPhone.getText().length() == 0 ? View.GONE : View.VISIBLE);
        passwordClear.setVisibility(etPassword.getText().length() == 0 ? View.GONE : View.VISIBLE);
        if (etPhone.getText().length() > 0 && etPassword.getText().length() > 0){
            loging.setEnabled(true);
        }else {
            loging.setEnabled(false);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    /**
     * Agreement tick state: the iv_check click toggles it and the login click requires it to be
     * true.
     */
    boolean isCheck = false;

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; it only runs the
        // top-left command from the unit data.
        Pdu.cmd.run(this,btn_left_cmdType,btn_left_param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finishes the loading indicator in case a request is still running when the screen is
        // destroyed.
        loading.finish();
    }
}
