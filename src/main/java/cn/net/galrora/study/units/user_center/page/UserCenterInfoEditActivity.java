/*
 * A base page that edits a single user-info field, with small subclasses that only choose the keys
 * it works with. initData parses the page JSON. initView fills the inputs and buttons from that
 * JSON, and hides the second input and the code button when the JSON gives them nothing to show.
 * onClick builds the request from the typed text. initData must run before initView, since every
 * view reads page.
 */
package cn.net.galrora.study.units.user_center.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.R;
import cn.net.galrora.study.pdu.widget.Alert;
import cn.net.galrora.study.ui.base.BaseActivity;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * A page that changes one field of the user's info. Its page data (the intent extra named by
 * pageKey) gives the top bar, the field ("input"), an optional second field (extraInput, sent as
 * extraName), an optional code button ("btn_code") and the submit button. Submit posts
 * submit_userinfo {"data":{field:{"v":value, extraName:extra}}}; on success the page closes and the
 * page beneath reloads.
 */
public abstract class UserCenterInfoEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fixed per subclass. pageKey is the bundle key of the page JSON and field is the key the
     * value is sent under. extraInput is the page key holding the second input's placeholder, and
     * extraName is the key the second input's text is sent under.
     */
    private final String pageKey, field, extraInput, extraName;
    private JSONObject page;
    EditText etValue;
    EditText etExtra;

    /**
     * Package-private, so only classes in this package can subclass it; the shown subclasses pass
     * extraInput and extraName either both null or both set.
     */
    UserCenterInfoEditActivity(String pageKey, String field, String extraInput, String extraName) {
        this.pageKey = pageKey;
        this.field = field;
        this.extraInput = extraInput;
        this.extraName = extraName;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_center_info_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        page = JsonUtil.toJSONObject(savedInstanceState.getString(pageKey));
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        bindTopbar(view, page);
        etValue = view.findViewById(R.id.et_value);
        etValue.setHint(JsonUtil.getJsonData(page, "input.placeholder"));
        etValue.setText(Pdu.dp.str(JsonUtil.getJsonData(page, "input.value")));
        etExtra = view.findViewById(R.id.et_extra);
        // With no extraInput the second input is GONE and its hint null; the password page, for
        // example, reads input_old.placeholder instead.
        etExtra.setVisibility(extraInput == null ? View.GONE : View.VISIBLE);
        etExtra.setHint(extraInput == null ? null : JsonUtil.getJsonData(page, extraInput + ".placeholder"));
        Button code = view.findViewById(R.id.btn_code);
        String codeText = JsonUtil.getJsonData(page, "btn_code.text");
        // A missing btn_code.text hides the code button; a GONE view gets no clicks, so its
        // listener then never fires.
        code.setVisibility(codeText == null ? View.GONE : View.VISIBLE);
        code.setText(codeText);
        code.setOnClickListener(this);
        Button submit = view.findViewById(R.id.btn_submit);
        submit.setText(JsonUtil.getJsonData(page, "btn_submit.text"));
        submit.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onConstructUnitData(String data, boolean fromLocal, String constructParam) {
    }

    @Override
    public void onClick(View view) {
        // The trimmed main text serves both buttons. The code button sends it as the mobile with
        // no empty check. Submit rejects it when empty and alerts the input's hint, or an empty
        // message if there is no hint.
        String value = etValue.getText().toString().trim();
        if (view.getId() == R.id.btn_code) {
            JSONObject param = new JSONObject();
            param.put("mobile", value);
            request("send_code", param, null);
        } else if (TextUtils.isEmpty(value)) {
            Alert.open(etValue.getHint() == null ? "" : etValue.getHint().toString());
        } else {
            JSONObject change = new JSONObject();
            change.put("v", value);
            // Only the main value is checked; the second input's trimmed text is sent even when
            // empty. On the password page, new value new1 and old old1 give
            // {"data":{"password":{"v":"new1","old":"old1"}}}.
            if (extraName != null) {
                change.put(extraName, etExtra.getText().toString().trim());
            }
            JSONObject data = new JSONObject();
            data.put(field, change);
            JSONObject param = new JSONObject();
            param.put("data", data);
            // On success closeUnit runs with a click event built around reload, which is what
            // refreshes the unit beneath.
            request("submit_userinfo", param, new Runnable() {
                @Override
                public void run() {
                    Pdu.cmd.run(UserCenterInfoEditActivity.this, "closeUnit", CommonUtil.genClickEventJson(null, null, "reload"));
                }
            });
        }
    }
}
