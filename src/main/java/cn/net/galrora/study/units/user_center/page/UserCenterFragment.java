package cn.net.galrora.study.units.user_center.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.net.galrora.study.R;
import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.pdu.utils.Style;
import cn.net.galrora.study.pdu.widget.Alert;
import cn.net.galrora.study.ui.adapter.GlideCircleTransform;
import cn.net.galrora.study.ui.base.BaseMainFragment;
import cn.net.galrora.study.units.user_center.adapter.UserCenterBtnAdapter;
import cn.net.galrora.study.units.user_center.model.UserCenterBtnBean;
import cn.net.galrora.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class UserCenterFragment extends BaseMainFragment implements RecyclerArrayAdapter.OnItemClickListener {
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.iv_arrow_r)
    ImageView ivArrowR;
    @BindView(R.id.ll_user_intro)
    LinearLayout llUserIntro;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.erv_btn)
    RecyclerView ervBtn;
    @BindView(R.id.ll_user_center)
    LinearLayout llUserCenter;
    @BindView(R.id.blank_line_topline)
    View blankLineTopline;
    @BindView(R.id.blank_line)
    View blankLine;
    @BindView(R.id.blank_line_underline)
    View blankLineUnderline;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.tv_high_students)
    TextView tvHighStudents;
    private String pages_userinfo;
    private String pages_userinfo_nickname;
    private String pages_userinfo_mobile;
    private String pages_userinfo_password;
    private String pages_setting;
    private String portrait_url;
    private String nickname;
    private String mobile;
    private String topbarTitle;
    private UserCenterBtnAdapter btnAdapter;
    private String messageNum = "";
    private String level;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));

        llTopbarLeft.setVisibility(View.INVISIBLE);
        llTopbarRight.setVisibility(View.INVISIBLE);
        topbarUnderline.setVisibility(View.VISIBLE);
        llUserIntro.setBackgroundColor(Style.white1);
        llMenu.setBackgroundColor(Style.white1);
        blankLineTopline.setBackgroundColor(Style.gray4);
        blankLine.setBackgroundColor(Style.gray6);
        blankLineUnderline.setBackgroundColor(Style.gray4);
        llUserCenter.setBackgroundColor(Style.gray5);
        tvUserNickName.setTextColor(Style.black1);
        tvUserNickName.setTextSize(SkbApp.style.fontsize(50, false));
        tvUserMobile.setTextColor(Style.gray2);
        tvUserMobile.setTextSize(SkbApp.style.fontsize(24, false));


        // 设置底部btnAdapter
        ervBtn.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });//禁止滑动
        btnAdapter = new UserCenterBtnAdapter(getContext());
        ervBtn.setAdapter(btnAdapter);
        btnAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //更新消息数,没有这行 不刷新消息
            getMessageNum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新消息数
        getMessageNum();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        constructUnitData();
        getMessageNum();

    }

    @Override
    public void onConstructUnitData(String jsonString, boolean onLocal, String constructParam) {
        JSONObject unitObjects = JsonUtil.toJSONObject(jsonString);
        pages_userinfo = JsonUtil.getJsonData(unitObjects, "data.pages.userinfo");
        pages_userinfo_nickname = JsonUtil.getJsonData(unitObjects, "data.pages.userinfo_nickname");
        pages_userinfo_mobile = JsonUtil.getJsonData(unitObjects, "data.pages.userinfo_mobile");
        pages_userinfo_password = JsonUtil.getJsonData(unitObjects, "data.pages.userinfo_password");
        pages_setting = JsonUtil.getJsonData(unitObjects, "data.pages.setting");
        JSONObject topbarJsonObject = JsonUtil.toJSONObject(JsonUtil.getJsonData(unitObjects, "data.pages.main.topbar"));
        topbarTitle = JsonUtil.getJsonData(topbarJsonObject, "title");
        portrait_url = JsonUtil.getJsonData(unitObjects, "data.pages.main.userinfo.portrait");
        portrait_url = Pdu.dp.str(portrait_url);
        nickname = JsonUtil.getJsonData(unitObjects, "data.pages.main.userinfo.nickname");
        nickname = Pdu.dp.str(nickname);
        mobile = JsonUtil.getJsonData(unitObjects, "data.pages.main.userinfo.mobile");
        mobile = Pdu.dp.str(mobile);

        level = Pdu.dp.get("p.user.profile.level");// 1 为高中生

        // 设置Title数据
        tvTopbarTitle.setText(topbarTitle);
        // 设置用户信息
        RequestOptions options = new RequestOptions();
        options.transform(new GlideCircleTransform(ivUserHead.getContext()));
        Glide.with(SkbApp.getmContext())
                .load(portrait_url)
                .apply(options)
                .into(ivUserHead);
        tvUserNickName.setText(nickname);
        tvUserMobile.setText(mobile);
        if (TextUtils.equals(level, "1")) {
            tvHighStudents.setVisibility(View.VISIBLE);
        } else {
            tvHighStudents.setVisibility(View.GONE);
        }

        //设置菜单
        JSONArray menuJsonArray = JsonUtil.toJSONArray(JsonUtil.getJsonData(unitObjects, "data.pages.main.menu"));
        llMenu.removeAllViews();// 先清空menu
        if (menuJsonArray == null)
            menuJsonArray = new JSONArray();
        for (int i = 0; i < menuJsonArray.size(); i++) {// 使用最低空间占比的填充方法来进行绘制
            // 设置跳转单元-key，跳转单元-动作或单元间传参
            View menuItemView = View.inflate(getActivity(), R.layout.view_user_center_menu_item, null);
            LinearLayout menuItemLayout = menuItemView.findViewById(R.id.ll_menu_item);
            ImageView menuIcon = menuItemView.findViewById(R.id.iv_menu);
            TextView menuText = menuItemView.findViewById(R.id.tv_menu);
            menuText.setTextColor(Style.gray2);
            menuText.setTextSize(SkbApp.style.fontsize(28, false));
            JSONObject object = menuJsonArray.getJSONObject(i);
            String icon = object.getString("icon");
            String iconStr = SkbApp.style.iconStr(icon);
            Glide.with(SkbApp.getmContext())
                    .load(iconStr)
                    .into(menuIcon);
            menuText.setText(object.getString("label"));

            String cmdType = "";
            String param = "";
            JSONObject cmd_click = object.getJSONObject("cmd_click");
            if (cmd_click != null) {
                cmdType = cmd_click.getString("cmdType");
                if (cmd_click.getJSONObject("param") != null)
                    param = cmd_click.getJSONObject("param").toJSONString();
            }

            // menuItemLayout 加点击设置监听，设置cmd，param
            menuItemLayout.setOnClickListener(new MenuItemOnClick(cmdType, param));
            llMenu.addView(menuItemView);
            if (i < menuJsonArray.size() - 1) {
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0f));
                llMenu.addView(view);
            }
        }

        //设置按钮
        JSONArray btnJsonArray = JsonUtil.toJSONArray(JsonUtil.getJsonData(unitObjects, "data.pages.main.btnlist"));
        if (btnJsonArray == null)
            btnJsonArray = new JSONArray();
        ArrayList<Object> btnList = new ArrayList<>();
        Log.e("ok", "btnlistJsonArray: " + btnJsonArray.toJSONString());
        for (int i = 0; i < btnJsonArray.size(); i++) {
            JSONArray temArr = btnJsonArray.getJSONArray(i);
            for (int j = 0; j < temArr.size(); j++) {
                UserCenterBtnBean btnBean = JsonUtil.toJSONObject(temArr.getJSONObject(j), UserCenterBtnBean.class);

                if (btnBean.type.equals("distribution")) {//判断分销入口是否打开，否则不显示分销一栏 "0"为关闭
                    if (Pdu.dp.get("p.user.distribution.is_factor").equals("0")) {
                        continue;
                    }

                }
                if (btnBean.type.equals("message")) {
                    btnBean.num = messageNum;
                }
                // 最后一组数据的最后一项 加标记
                if (i == btnJsonArray.size() - 1 && j == temArr.size() - 1) {
                    btnBean.isEnd = true;
                }
                btnList.add(btnBean);
            }
            if (i < btnJsonArray.size() - 1) {
                btnList.add("");
            }
        }
        // btnAdapter Clear
        btnAdapter.clear();
        // 空字符串作为分组间隔
        btnAdapter.addAll(btnList);
    }

    @Override
    public void reload(String tag) {
        constructUnitData(LOCAL); // 方法只从当前单元的本地缓存中获取unitData
    }

    @Override
    public void onItemClick(int position) {
        Object item = btnAdapter.getItem(position);
        if (item instanceof UserCenterBtnBean) {
            UserCenterBtnBean btnBean = (UserCenterBtnBean) item;
            if ("normal".equals(btnBean.type) ||
                    "download_my".equals(btnBean.type) ||
                    "coupon_my".equals(btnBean.type) ||
                    "distribution".equals(btnBean.type) ||
                    "message".equals(btnBean.type)) {
                if (btnBean.cmd_click != null) {
                    String type = btnBean.cmd_click.cmdType;
                    String param = "";
                    if (btnBean.cmd_click.param != null)
                        param = btnBean.cmd_click.param.toString();
                    Pdu.cmd.run(activity, type, param);
                }
            } else {
                switch (btnBean.type) {
                    case "subject": // 我的科目
                        if (btnBean.cmd_click != null) {
                            String cmdType = btnBean.cmd_click.cmdType;
                            String param = "";
                            if (btnBean.cmd_click.param != null)
                                param = btnBean.cmd_click.param.toString();
                            Pdu.cmd.run(activity, cmdType, param);
                        }
                        break;
                    case "user_setting": // 用户设置
                        Intent settingIntent = new Intent(activity, UserCenterSettingActivity.class);
                        settingIntent.putExtra("unit", activity.baseUnit);
                        settingIntent.putExtra("pages_setting", pages_setting);
                        activity.startActivityForResult(settingIntent, 1);
                        break;
                    case "logout": // 退出登录
                        new Api(baseUnit.unitKey, "logout", "", new ApiCallBack() {
                            @Override
                            public void onResponse(String jsonString, boolean isClientApi) {
                                JSONObject jsonObject = JsonUtil.toJSONObject(jsonString);
                                JSONObject rt = jsonObject.getJSONObject("rt");
                                boolean s = rt.getBooleanValue("s");
                                if (s) {
                                    JSONObject d = rt.getJSONObject("d");
                                    JSONObject cmd_next = d.getJSONObject("cmd_next");
                                    String cmdType = cmd_next.getString("cmdType");
                                    JSONObject param = cmd_next.getJSONObject("param");
                                    String paramStr = param.toJSONString();
                                    Pdu.cmd.run(activity, cmdType, paramStr);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                Alert.open(error);
                            }
                        }).request();
                        break;
                }
            }
        }
    }

    @OnClick(R.id.ll_user_intro)
    public void onClick() {
        Intent intent = new Intent(activity, UserCenterInfoActivity.class);
        intent.putExtra("unit", activity.baseUnit);
        intent.putExtra("pages_userinfo", pages_userinfo);
        intent.putExtra("pages_userinfo_mobile", pages_userinfo_mobile);
        intent.putExtra("pages_userinfo_nickname", pages_userinfo_nickname);
        intent.putExtra("pages_userinfo_password", pages_userinfo_password);
        activity.startActivityForResult(intent, 1);
    }

    private class MenuItemOnClick implements View.OnClickListener {
        private String cmdType;
        private String param;

        public MenuItemOnClick(String cmdType, String param) {
            this.cmdType = cmdType;
            this.param = param;
        }

        @Override
        public void onClick(View view) {
            Pdu.cmd.run(getActivity(), cmdType, param);
        }
    }

    public void getMessageNum() {
        String route = "unread";
        String params = "";
        Api api = new Api("message", route, params, new ApiCallBack() {
            @Override
            public void onResponse(String jsonString, boolean onLocal) {
                JSONObject object = JsonUtil.toJSONObject(jsonString);
                messageNum = JsonUtil.getJsonData(object, "rt.d.data");
                constructUnitData();
            }

            @Override
            public void onError(String msg) {
            }
        });
        api.request();
    }

    private void initData() {

    }
}
