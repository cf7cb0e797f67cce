/*
 * Shows the signed-in user's profile page and handles changing the portrait. initData reads
 * page-configuration JSON strings from the Bundle, and doBusiness and onConstructUnitData both
 * pass one of them to setPageData. setPageData sets up the top bar, builds the grouped button list
 * and, for level "1" profiles, fills in name, student number, school and class. Tapping a button
 * either opens an edit screen for nickname, mobile or password, or starts the portrait flow:
 * choice dialog, permission check, PictureSelector camera or gallery, onActivityResult, COS
 * upload, then a submit_userinfo API call that reloads the page on success.
 */
package cn.net.galrora.study.units.user_center.page;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.galrora.study.R;
import cn.net.galrora.study.SkbApp;
import cn.net.galrora.study.pdu.utils.BaseUnitActivity;
import cn.net.galrora.study.pdu.utils.Style;
import cn.net.galrora.study.pdu.widget.Alert;
import cn.net.galrora.study.ui.base.BaseActivity;
import cn.net.galrora.study.units.user_center.adapter.UserCenterInfoBtnAdapter;
import cn.net.galrora.study.units.user_center.model.UserCenterBtnBean;
import cn.net.galrora.study.utils.CommonUtil;
import cn.net.galrora.study.utils.JsonUtil;
import cn.net.galrora.study.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.common.Region;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

/**个人信息
 */
public class UserCenterInfoActivity extends BaseActivity implements RecyclerArrayAdapter.OnItemClickListener, EasyPermissions.PermissionCallbacks{

    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.linear_gks)
    LinearLayout linearGks;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_study_no)
    TextView tvUserStudyNo;
    @BindView(R.id.tv_user_school)
    TextView tvUserSchool;
    @BindView(R.id.tv_user_class)
    TextView tvUserClass;
    @BindView(R.id.erv_btn)
    EasyRecyclerView ervBtn;
    @BindView(R.id.activity_user_center_data)
    LinearLayout activityUserCenterData;

    /**
     * Receives a flat list that mixes UserCenterBtnBean rows with empty-string separators built in
     * setPageData.
     */
    private UserCenterInfoBtnAdapter btnAdapter;
    private int titleTextSize;

    /**
     * Each of these four fields holds a raw JSON string, so it can be forwarded unchanged through
     * an Intent extra to the matching edit screen.
     */
    private String pages_userinfo; //默认读取配置数据
    private String pages_userinfo_nickname;
    private String pages_userinfo_mobile;
    private String pages_userinfo_password;


    /**
     * Filled by setPageData and used by both the top-bar left button and onBackPressed, so both
     * run the same configured command.
     */
    private String topbar_btn_left_cmdType;
    private String topbar_btn_left_param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_center_info;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The size is computed once here and applied to the title in initView, which runs later.
        titleTextSize = SkbApp.style.fontsize(36, false);
        // The page configuration arrives through the Bundle under these keys.
        pages_userinfo = savedInstanceState.getString("pages_userinfo");
        pages_userinfo_mobile = savedInstanceState.getString("pages_userinfo_mobile");
        pages_userinfo_nickname = savedInstanceState.getString("pages_userinfo_nickname");
        pages_userinfo_password = savedInstanceState.getString("pages_userinfo_password");
        imageDownLoadPath = SkbApp.imageDownPath;
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);

        tvTopbarTitle.setTextSize(titleTextSize);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityUserCenterData.setBackgroundColor(Style.white1);
        ervBtn.setLayoutManager(new LinearLayoutManager(this));
        btnAdapter = new UserCenterInfoBtnAdapter(this);
        ervBtn.setAdapter(btnAdapter);
        btnAdapter.setOnItemClickListener(this);
    }


    @Override
    public void doBusiness() {
        // On first display, the page is built from the configuration passed in through the Bundle.
        setPageData(pages_userinfo) ;
    }


    @Override
    public void onConstructUnitData(String data, boolean fromLocal, String constructParam) {
        // Runs when unit data is rebuilt, for example from reload or after a portrait upload. It
        // refreshes the cached sub-page strings so that later edit screens get the new
        // configuration.
        JSONObject jsonObject = JsonUtil.toJSONObject(data);
        String pages= JsonUtil.getJsonData(jsonObject, "data.pages.userinfo");

        pages_userinfo_nickname=JsonUtil.getJsonData(jsonObject, "data.pages.userinfo_nickname");
        pages_userinfo_mobile= JsonUtil.getJsonData(jsonObject, "data.pages.userinfo_mobile");
        pages_userinfo_password=JsonUtil.getJsonData(jsonObject, "data.pages.userinfo_password");
        setPageData(pages);
    }

    /**
     * Expects a JSON object string with topbar and btnlist entries. btnlist must be an array of
     * groups, where each group is an array of button objects.
     */
    private void setPageData(String topbar_userinfo) {
        //加载页面数据
        JSONObject pagesUserinfoObject = JsonUtil.toJSONObject(topbar_userinfo);

        //顶部标题栏
        topbar_btn_left_cmdType= JsonUtil.getJsonData(pagesUserinfoObject,"topbar.btn_left.cmd_click.cmdType");
        topbar_btn_left_param= JsonUtil.getJsonData(pagesUserinfoObject,"topbar.btn_left.cmd_click.param");

        String pages_userinfo_topbar_title = JsonUtil.getJsonData(pagesUserinfoObject, "topbar.title");
        tvTopbarTitle.setText(pages_userinfo_topbar_title);
        String userinfo_icon_btnleft= JsonUtil.getJsonData(pagesUserinfoObject, "topbar.btn_left.icon");
        // The icon name is resolved through the app style and tinted gray before it is bound to
        // the left image view.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(userinfo_icon_btnleft), Style.gray2, ivTopbarLeft);

        //btnlist

        JSONArray btnJsonArray = JsonUtil.toJSONArray(JsonUtil.getJsonData(pagesUserinfoObject, "btnlist"));
        // Groups are flattened into one list with an empty string between consecutive groups; the
        // adapter can tell these apart from beans by type. For example, [[a,b],[c]] becomes [a, b,
        // "", c], with c marked isEnd.
        List<Object> btnDatas = new ArrayList<>();
        for (int i=0;i<btnJsonArray.size();i++){
            JSONArray jsonArray=btnJsonArray.getJSONArray(i);
            for (int j = 0; j < jsonArray.size(); j++) {
                UserCenterBtnBean btnBean=JsonUtil.toJSONObject(jsonArray.getJSONObject(j).toJSONString(),UserCenterBtnBean.class);
                // Only the last button of the last group gets isEnd set.
                if(i==btnJsonArray.size()-1&&j== jsonArray.size()-1){
                    btnBean.isEnd=true;
                }
                btnDatas.add(btnBean);
            }
            // No separator is added after the final group.
            if(i<btnJsonArray.size()-1){
                btnDatas.add("");
            }
        }
        // Clearing first stops a rebuild from appending a second copy of the buttons.
        btnAdapter.clear();
        btnAdapter.addAll(btnDatas);
        String level= Pdu.dp.get("p.user.profile.level");
        LogUtil.e( Pdu.dp.get("p.user.profile"));
        // The school and class block appears only when the profile level is the string "1". For
        // any other value, including a missing one, the block is hidden.
        if(TextUtils.equals(level,"1")){
            linearGks.setVisibility(View.VISIBLE);
            JSONArray allSchoolJson=Pdu.dp.getJsonArray("p.school_grade");
            // If the school list is empty or missing, the block is hidden and a toast reports that
            // school information could not be loaded.
            if(allSchoolJson!=null&&allSchoolJson.size()>0){
                tvUserName.setText(Pdu.dp.get("p.user.profile.name"));
                tvUserStudyNo.setText(Pdu.dp.get("p.user.profile.student_number"));
                for (int i = 0;i<allSchoolJson.size();i++){
                    JSONObject object= allSchoolJson.getJSONObject(i);
                    // Each school is matched by id against the profile's school. Its "child" array
                    // is then searched for the profile's grade to find the class name. If nothing
                    // matches, the text views keep their previous text.
                    if(TextUtils.equals(object.getString("id"), Pdu.dp.get("p.user.profile.school"))){
                        tvUserSchool.setText(object.getString("name"));
                       JSONArray classArray=object.getJSONArray("child");
                       if(classArray!=null&&classArray.size()>0){
                           for (int j =0; j<classArray.size();j++){
                               JSONObject classObject= classArray.getJSONObject(j);
                               if(TextUtils.equals(classObject.getString("id"),Pdu.dp.get("p.user.profile.grade"))){
                                   tvUserClass.setText(classObject.getString("name"));
                               }
                           }
                       }
                    }
                }

            }else {
                linearGks.setVisibility(View.GONE);
                Toast.makeText(this,"学校信息获取失败",Toast.LENGTH_LONG).show();
            }
        }else {
            linearGks.setVisibility(View.GONE);
        }

    }

    @Override
    public void reload(String param) {
        // The unit data is rebuilt from the local source, which ends up back in
        // onConstructUnitData.
        constructUnitData(BaseUnitActivity.LOCAL);
    }

    @OnClick(R.id.ll_topbar_Left)
    public void onClick() {
       // Runs whatever command type and parameter the page configuration gave the left top-bar
       // button.
       Pdu.cmd.run(this, topbar_btn_left_cmdType,topbar_btn_left_param);
    }

    @Override
    public void onItemClick(int i) {
        // Separator positions hold plain strings and fail the instanceof check, so taps on them do
        // nothing.
        Object object = btnAdapter.getItem(i);
        if (object instanceof UserCenterBtnBean) {
            UserCenterBtnBean baseMenu = (UserCenterBtnBean) object;
            // Buttons of type "normal", and types not listed below, do nothing when tapped.
            if (!"normal".equals(baseMenu.type)) {
                Intent intent;
                switch (baseMenu.type) {
                    case "portrait":
                        getImg();
                        break;
                    case "nickname":
                        intent=new Intent(this,UserCenterInfoNicknameActivity.class);
                        intent.putExtra("unit",unit);
                        intent.putExtra("pages_userinfo_nickname",pages_userinfo_nickname);
                        // Each edit screen receives the unit and its own configuration string.
                        // Request code 1 is not handled in onActivityResult here.
                        startActivityForResult(intent,1);
                        break;
                    case "mobile":
                        intent=new Intent(this,UserCenterInfoMobileActivity.class);
                        intent.putExtra("unit",unit);
                        intent.putExtra("pages_userinfo_mobile",pages_userinfo_mobile);
                        startActivityForResult(intent,1);
                        break;
                    case "password":
                        intent=new Intent(this,UserCenterInfoPasswordActivity.class);
                        intent.putExtra("unit",unit);
                        intent.putExtra("pages_userinfo_password",pages_userinfo_password);
                        startActivityForResult(intent,1);
                        break;
                }
            }
        }

    }

    protected AlertDialog menuDialog;
    /**
     * Menu positions matter: 0 opens the camera, 1 opens the gallery and 2 cancels, as handled in
     * getImg(int).
     */
    protected String[] menu_name_array = { "拍照", "从图库选择", "取消" };


    // 头像保存路径
    private String imageDownLoadPath="";

    protected static final int IMG_ITEM_CAMERA = 110;
    protected static final int IMG_ITEM_PICTURE =111;
    protected static final int IMG_ITEM_CANCEL = 112;
    private static final int PHOTO_REQUEST_CUT = 3;


    /**
     * Shows a custom dialog with one list row per entry of menu_name_array, and routes the chosen
     * row to getImg(int) after a permission check.
     */
    protected void getImg() {
        menuDialog = new AlertDialog.Builder(this).create();
        menuDialog.show();
        Window window = menuDialog.getWindow();
        window.setContentView(R.layout.dialog_image_select);
        ListView menu_listview = window.findViewById(R.id.menu_listview);
        menu_listview.setAdapter(getMenuAdapter(menu_name_array));

        menu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }

                // Cancel, at position 2, skips the permission check. For the other positions, the
                // choice is saved in selectIndex and permission is requested with code 99, so the
                // picker opens from onPermissionsGranted instead.
                if (!EasyPermissions.hasPermissions(UserCenterInfoActivity.this, perms) && position != 2) {
                    selectIndex = position;
                    EasyPermissions.requestPermissions(UserCenterInfoActivity.this, "上传头像需要获取相机权限，请前往应用设置中打开 > 相机权限", 99, perms);
                    return;
                }
                getImg(position);
            }
        });
        menuDialog.show();
    }

    /**
     * 0 opens the camera and 1 opens the gallery. Both crop to a circular, compressed image and
     * return under different request codes, which onActivityResult treats the same way.
     */
    private void getImg(int i) {
        switch (i){
            case  0:
                PictureSelector.create(UserCenterInfoActivity.this).openCamera(PictureMimeType.ofImage()).enableCrop(true).
                         compress(true).circleDimmedLayer(true).showCropFrame(false).showCropGrid(false).forResult(IMG_ITEM_CAMERA);
                break;
            case  1:
                PictureSelector.create(UserCenterInfoActivity.this).openGallery(PictureMimeType.ofImage()).enableCrop(true).
                         compress(true).circleDimmedLayer(true).isCamera(false).showCropFrame(false).showCropGrid(false).isDragFrame(true).forResult(IMG_ITEM_PICTURE);
                break;
            case  2:
                break;
        }
    }

    /**
     * Builds one map per menu label under the key "itemText", which SimpleAdapter binds to the
     * item_text view of each row.
     */
    protected SimpleAdapter getMenuAdapter(String[] menuNameArray) {
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = 0; i < menuNameArray.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("itemText", menuNameArray[i]);
            data.add(map);
        }
        return new SimpleAdapter(this, data,
                R.layout.dialog_image_select_item,
                new String[] { "itemText" },
                new int[] { R.id.item_text});
    }


//    权限系统************************************************
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Stores the menu choice across the asynchronous permission request. It starts at -1, which
     * matches no case in getImg(int).
     */
    public int selectIndex=-1;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限申请成功回调
     *
     * @param requestCode  权限申请码
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantedPerms) {
        // Only code 99, the one used in getImg(), resumes the saved picker choice.
        if (requestCode == 99) {
            getImg(selectIndex);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial shows the same message telling the user to enable the camera permission in
        // settings.
        Alert.open("上传头像需要获取相机权限，请前往应用设置中打开 > 相机权限");
    }

    @Override
    public void onBackPressed() {
        // Back does the same thing as the top-bar left button instead of simply finishing the
        // activity.
        Pdu.cmd.run(this, topbar_btn_left_cmdType,topbar_btn_left_param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the two picker request codes start an upload.
        if(resultCode== Activity.RESULT_OK)
        {
            if(requestCode==IMG_ITEM_CAMERA || requestCode==IMG_ITEM_PICTURE)
            {
                // Only the first selected item is used, and its compressed file path is what gets
                // uploaded.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                camera_path=selectList.get(0).getCompressPath();

                uploadFile_oss(camera_path);
            }
        }
    }

    private String camera_path="";
    /**
     * Uploads the local file to COS under a random key. Appid, bucket and credentials come from
     * configuration keys, and the region is fixed to Guangzhou. On success, the returned URL is
     * submitted as the new portrait.
     */
    public void uploadFile_oss(String file) {
        // 1、初始化配置
        String appid = Pdu.dp.get("c.other.cos.appid");
        String region = Region.AP_Guangzhou.getRegion();
        final String secretId = Pdu.dp.get("c.other.cos.secret_id");
        final String secretKey = Pdu.dp.get("c.other.cos.secret_key");
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appid, region)
                .setDebuggable(false)
                .builder();

        // 2、cos验证
        long sign_duration = 600;//过期时间
        // Requests are signed with the configured key pair, and each signature lasts sign_duration
        // seconds (600).
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider(secretId, secretKey, sign_duration);

        // 3、创建cos服务
        CosXmlService cosXmlService = new CosXmlService(getApplicationContext(), serviceConfig, credentialProvider);
        final String bucket = Pdu.dp.get("c.other.cos.bucket");

        // 4、随机获取Key
        UUID uuid = UUID.randomUUID();
        // Removing the dashes leaves 32 hex characters, and the first 25 are kept, so the key
        // looks like "app/osp.study/user/photo/" followed by 25 hex characters and ".png".
        String path = "app/osp.study/user/photo/"+uuid.toString().replace("-","").substring(0,25)+".png";

        // 5、上传file文件到cos，参数：所上传的存储桶、上传文件的路径
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, path, file);
        // Uses the same 600-second lifetime for this request's signature.
        putObjectRequest.setSign(sign_duration, null, null);

        //6、设置进度监听器
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // Progress is turned into a whole percentage for the log. For example, 512 of 2048
                // bytes gives 25.
                float result = (float) (progress * 100.0 / max);
                long progress_result=(long)result;
                Log.w("TEST", "progress =" + progress_result + "%");
            }
        });

        // 7、执行异步请求
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // A null result skips the profile update altogether.
                loading.finish();
                // 返回文件在cos上的URL
                if (result != null) {
                    final String source_url = result.accessUrl.contains("https://") ? result.accessUrl : "https://" + result.accessUrl;
                    // The upload callback may not run on the main thread, so the API call and the
                    // dialogs that follow are moved onto the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //修改数据接口
                            Map map = new HashMap();
                            Map data_map1 = new HashMap();
                            Map data_map2 = new HashMap();
                            // Builds the request body {"data":{"portrait":{"v":url}}}.
                            data_map2.put("v", source_url);
                            //json数据组装
                            data_map1.put("portrait", new JSONObject(data_map2));
                            map.put("data", new JSONObject(data_map1));
                            String json = new JSONObject(map).toJSONString();
                            //提交数据
                            new Api(unit.unitKey, "submit_userinfo", json, new ApiCallBack() {
                                @Override
                                public void onResponse(String success_result, boolean is_cache) {
                                    LogUtil.i("上传服务器成功success="+success_result);
                                    //弹窗
                                    JSONObject result_json = JsonUtil.toJSONObject(success_result).getJSONObject("rt");
                                    // The "s" flag inside "rt" decides whether the page is
                                    // reloaded. The message in "rt.d.msg" is shown whether or not
                                    // the call succeeded, and a missing message is only logged.
                                    boolean isSuccess = result_json.getBooleanValue("s");
                                    try {
                                        JSONObject p_data_json = result_json.getJSONObject("d");
                                        String msg = p_data_json.getString("msg");
                                        Alert.open(msg);
                                    } catch (Exception e) {
                                        LogUtil.e("UserCenterInfoActivity error");
                                    }

                                    if (isSuccess) {
                                        //更新界面
                                        try {
                                            Thread.sleep(500);
                                            // Rebuilding from local data runs onConstructUnitData,
                                            // which redraws the page through setPageData.
                                            constructUnitData(BaseUnitActivity.LOCAL);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                @Override
                                public void onError(String failed_result) {
                                    LogUtil.i("上传服务器失败failed_result="+failed_result);
                                }
                            }).request();
                        }
                    });
                }
            }
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // The client exception's text is logged when there is one; otherwise the service
                // exception's text is used.
                String errorMessage = exception != null ? exception.toString() : serviceException.toString();
                Log.w("TEST", errorMessage);
                // Upload failures show a retry message on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Alert.open("头像上传失败，请重试");
                    }
                });
            }
        });
    }

}
