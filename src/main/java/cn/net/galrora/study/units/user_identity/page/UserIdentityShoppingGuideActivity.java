/*
 * initView sets fixed sizes and colors, and doBusiness starts the unit data load.
 * onConstructUnitData keeps the data object and fills every view from it, building tag views and a
 * ViewPager of tab pages on the fly. onClick maps the tapped view to a cmd_click path in that data
 * and runs its cmdType with its param. Each reload rebuilds the tags and the pager adapter from
 * the new data.
 */
package cn.net.galrora.study.units.user_identity.page;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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
import cn.net.galrora.study.ui.base.BaseActivity;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;
import cn.net.galrora.study.widgets.ScrollableLayout;
import cn.net.galrora.study.widgets.StateButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Identity shopping guide: title, labels, tags, tabbed details, coupon, prompt and the buy area,
 * all from the unit's local data. Each clickable area runs the command its data gives.
 */
public class UserIdentityShoppingGuideActivity extends BaseActivity {

    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    LinearLayout llMiddleType1;
    LinearLayout llMiddleType2;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    TextView tvTitle;
    TextView tvSubtitle;
    ImageView ivIcon1;
    TextView tvLabel1;
    ImageView ivIcon2;
    TextView tvLabel2;
    View blankLineTopline;
    View blankLine;
    View blankLineUnderline;
    LinearLayout llAreaInfo;
    SmartTabLayout stlLabel;
    ViewPager vpContent;
    ScrollableLayout slRoot;
    TextView tvBuyInfo;
    ImageView ivArrowT;
    LinearLayout llAreaBuyLeft;
    StateButton btnBuy;
    LinearLayout llAreaBuy;
    View areaBuyUnderline;
    RelativeLayout activityUserIdentity;
    LinearLayout llTags;
    TextView tvText1;
    TextView tvText2;
    LinearLayout llAreaBuyLeft2;
    ImageView ivPrompt;
    TextView tvPrompt;
    LinearLayout llPromptBg;
    LinearLayout llPrompt;
    View tv_subtitlev;
    LinearLayout llCoupons;
    TextView tvCouponsDesc;
    TextView tvGetCoupon;
    ImageView ivCoupons;

    private JSONObject data;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_identity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        // Font sizes go through SkbApp.style.fontsize; the buy button gets white text in all three
        // states.
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvTitle.setTextSize(SkbApp.style.fontsize(44, false));
        tvTitle.setTextColor(Style.black1);
        tvSubtitle.setTextColor(Style.gray2);
        btnBuy.setStateBackgroundColor(Style.themeA1, Style.themeA2, Style.themeA3);
        btnBuy.setStateTextColor(Style.white1, Style.white1, Style.white1);
        tvGetCoupon.setTextColor(Style.themeA1);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromLocal, String constructParam) {
        // Unit data must hold a data object; it stays in a field for onClick.
        data = JsonUtil.toJSONObject(unitData).getJSONObject("data");
        tvTopbarTitle.setText(JsonUtil.getJsonData(data, "topbar.title"));
        // Icon names come from the data, are resolved through the style's icon lookup and are
        // tinted; the label, coupon and prompt icons get themeA1 or gray2 the same way.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        tvTitle.setText(data.getString("title"));
        tvSubtitle.setText(data.getString("subtitle"));
        tvLabel1.setText(JsonUtil.getJsonData(data, "label1.text"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "label1.icon")), Style.themeA1, ivIcon1);
        tvLabel2.setText(JsonUtil.getJsonData(data, "label2.text"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "label2.icon")), Style.themeA1, ivIcon2);
        // Old tags are removed first, so a second load does not append to the tags of the first.
        llTags.removeAllViews();
        JSONArray tags = data.getJSONArray("tags");
        // A missing tags array leaves the row empty; each tag is a themeA1 TextView with 24 pixels
        // of right padding as the gap to the next.
        for (int i = 0; tags != null && i < tags.size(); i++) {
            TextView tag = new TextView(this);
            tag.setText(tags.getString(i));
            tag.setTextColor(Style.themeA1);
            tag.setPadding(0, 0, 24, 0);
            llTags.addView(tag);
        }
        // Final so the adapter's methods can read it; a null array gives an empty pager.
        final JSONArray tabs = data.getJSONArray("tabs");
        vpContent.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Each page is a padded TextView holding the tab's content; it is both added to the
            // container and returned, and that returned object is what isViewFromObject compares.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setPadding(32, 32, 32, 32);
                page.setText(tabs.getJSONObject(position).getString("content"));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page added in instantiateItem when the pager drops it.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab titles come from the same tabs entry as the page, so titles and pages stay
                // paired by index.
                return tabs.getJSONObject(position).getString("title");
            }
        });
        // The tab strip reads titles from the pager's adapter, so this call must follow
        // setAdapter.
        stlLabel.setViewPager(vpContent);
        tvText1.setText(JsonUtil.getJsonData(data, "buy.text1"));
        tvText2.setText(JsonUtil.getJsonData(data, "buy.text2"));
        tvBuyInfo.setText(JsonUtil.getJsonData(data, "buy.info"));
        btnBuy.setText(JsonUtil.getJsonData(data, "buy.btn.text"));
        tvCouponsDesc.setText(JsonUtil.getJsonData(data, "coupon.desc"));
        tvGetCoupon.setText(JsonUtil.getJsonData(data, "coupon.text"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "coupon.icon")), Style.themeA1, ivCoupons);
        tvPrompt.setText(JsonUtil.getJsonData(data, "prompt.text"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "prompt.icon")), Style.gray2, ivPrompt);
    }

    public void onClick(View view) {
        // Clicks that come before the data has loaded are ignored.
        if (data == null) {
            return;
        }
        String path;
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                path = "topbar.btn_left.cmd_click";
                break;
            case R.id.ll_area_buy_left:
                path = "buy.cmd_click";
                break;
            case R.id.btn_buy:
                path = "buy.btn.cmd_click";
                break;
            // Any other view id falls back to the coupon command.
            default:
                path = "coupon.cmd_click";
                break;
        }
        // For btn_buy this reads buy.btn.cmd_click.cmdType and buy.btn.cmd_click.param.
        Pdu.cmd.run(this, JsonUtil.getJsonData(data, path + ".cmdType"), JsonUtil.getJsonData(data, path + ".param"));
    }
}
