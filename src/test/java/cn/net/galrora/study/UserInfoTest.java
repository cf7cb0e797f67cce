package cn.net.galrora.study;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.units.user_center.page.UserCenterActivity;
import cn.net.galrora.study.units.user_center.page.UserCenterInfoActivity;
import cn.net.galrora.study.units.user_center.page.UserCenterInfoEditActivity;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AppTestBase {

    private UserCenterInfoActivity openInfo(String mobile, String password) throws Exception {
        UserCenterActivity center = UserCenterTest.openUserCenter(mobile, password);
        click(center.findViewById(R.id.ll_user_intro));
        return next();
    }

    private static RecyclerView list(UserCenterInfoActivity info) {
        return find(info.findViewById(R.id.erv_btn), RecyclerView.class);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String subtext(UserCenterInfoActivity info, int position) {
        return ((TextView) list(info).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_subtext)).getText().toString();
    }

    /** Opens the change page of a row, fills its fields and submits; answers the alert's text. */
    private String change(UserCenterInfoActivity info, int row, String value, String extra) throws Exception {
        info.onItemClick(row);
        UserCenterInfoEditActivity page = next();
        ((EditText) page.findViewById(R.id.et_value)).setText(value);
        ((EditText) page.findViewById(R.id.et_extra)).setText(extra);
        click(page.findViewById(R.id.btn_submit));
        String alert = alertText();
        if (!page.isFinishing()) {
            click(page.findViewById(R.id.ll_topbar_Left));
        }
        return alert;
    }

    @Test
    public void infoPageShowsTitleListAndStudentBlock() throws Exception {
        UserCenterInfoActivity info = openInfo("13800000000", "123456");
        assertEquals("个人信息", text(info, R.id.tv_topbar_title));
        assertEquals(View.VISIBLE, info.findViewById(R.id.linear_gks).getVisibility());
        assertEquals("王小明", text(info, R.id.tv_user_name));
        assertEquals("20260101", text(info, R.id.tv_user_study_no));
        assertEquals("第一中学", text(info, R.id.tv_user_school));
        assertEquals("高一(2)班", text(info, R.id.tv_user_class));
        assertEquals("小明", subtext(info, 1));
        assertEquals(View.GONE, list(info).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_num).getVisibility());

        Pdu.dp.set("p.school_grade", new com.alibaba.fastjson.JSONArray());
        info.reload("reload");
        idle();
        assertEquals(View.GONE, info.findViewById(R.id.linear_gks).getVisibility());
        assertEquals("学校信息获取失败", ShadowToast.getTextOfLatestToast());
        Pdu.dp.set("p.user.profile.level", "0");
        info.reload("reload");
        idle();
        assertEquals(View.GONE, info.findViewById(R.id.linear_gks).getVisibility());

        info.onBackPressed();
        assertTrue(info.isFinishing());
    }

    @Test
    public void changesReachTheServerAndShow() throws Exception {
        UserCenterInfoActivity info = openInfo("13800000000", "123456");
        assertEquals("请输入新昵称", change(info, 1, "", ""));
        assertEquals("修改成功", change(info, 1, "新昵称", null));
        waitFor(() -> "新昵称".equals(subtext(info, 1)));

        info.onItemClick(2);
        UserCenterInfoEditActivity mobile = next();
        ((EditText) mobile.findViewById(R.id.et_value)).setText("13700000000");
        String out = printed(() -> {
            click(mobile.findViewById(R.id.btn_code));
            return alertText();
        });
        Matcher code = Pattern.compile("13700000000: (\\d+)").matcher(out);
        assertTrue(out, code.find());
        ((EditText) mobile.findViewById(R.id.et_extra)).setText(code.group(1));
        click(mobile.findViewById(R.id.btn_submit));
        assertEquals("修改成功", alertText());
        waitFor(() -> "13700000000".equals(subtext(info, 2)));

        assertEquals("原密码错误", change(info, 4, "abcdef", "nope"));
        assertEquals("修改成功", change(info, 4, "abcdef", "123456"));
        Pdu.dp.set("p.user", null);
        login("13700000000", "abcdef");
        assertEquals("新昵称", Pdu.dp.get("p.user.profile.nickname"));
    }

    @Test
    public void portraitNeedsPermissionThenUploads() throws Exception {
        UserCenterInfoActivity info = openInfo("13900000000", "654321");
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        info.onItemClick(0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = menu.getWindow().findViewById(R.id.menu_listview);
        assertEquals(3, choices.getAdapter().getCount());
        shadowOf(choices).performItemClick(1);
        assertArrayEquals(perms, shadowOf(info).getLastRequestedPermission().requestedPermissions);
        info.onRequestPermissionsResult(99, perms, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals("上传头像需要获取相机权限，请前往应用设置中打开 > 相机权限", alertText());

        info.onRequestPermissionsResult(99, perms, new int[]{0, 0, 0});
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = File.createTempFile("portrait", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals("修改成功", alertText());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        info.onItemClick(0);
        shadowOf((ListView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.menu_listview)).performItemClick(0);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{5, 6, 7}));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("修改成功", alertText());
        String url = Pdu.dp.get("p.user.profile.portrait");
        assertTrue(url, url.startsWith("https://127.0.0.1:" + server.tlsPort() + "/cos/"));
        try (InputStream stored = new URL(url).openStream()) {
            byte[] got = new byte[3];
            new java.io.DataInputStream(stored).readFully(got);
            assertArrayEquals(new byte[]{5, 6, 7}, got);
            assertEquals(-1, stored.read());
        }
    }
}
