/*
 * Shows one web page: initView finds the WebView and binds the top bar, then doBusiness, which
 * needs webView already set, loads the address found at wv.url in the unit's constructParam. It
 * builds no unit data, so the data hooks are empty.
 */
package cn.net.galrora.study.units.user_webview.page;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.net.galrora.study.R;
import cn.net.galrora.study.ui.base.BaseActivity;
import cn.net.galrora.study.utils.JsonUtil;

/** Shows the web page at the unit's constructParam.wv.url; the top-left closes it. */
public class UserWebviewActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        webView = view.findViewById(R.id.wv_content);
        // With a client set, links followed in the page load inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        bindTopbar(view, null);
    }

    @Override
    public void doBusiness() {
        webView.loadUrl(JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "wv.url"));
    }

    @Override
    public void onConstructUnitData(String data, boolean fromLocal, String constructParam) {
    }
}
