/*
 * Tests the login unit, reached from the portal. The first test covers when the submit button is
 * enabled, the phone-clear button, and the privacy-consent check. It then covers blank, wrong and
 * right credentials. The second test runs the forgotten-password flow: the phone is carried over,
 * a code is read from printed output, the password is reset, and login works with the new one. The
 * third test opens the agreement link in a web page. Each test starts from openLogin, which waits
 * for server data before it clicks.
 */
package cn.net.galrora.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.units.portal.page.PortalActivity;
import cn.net.galrora.study.units.user_findpassword.page.UserFindpasswordActivity;
import cn.net.galrora.study.units.user_login.page.UserLoginActivity;
import cn.net.galrora.study.units.user_webview.page.UserWebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /**
     * The portal's login button gets its text from server data, so the click waits for it. The
     * login title is awaited too, so the returned page has loaded.
     */
    private UserLoginActivity openLogin() throws Exception {
        PortalActivity portal = launch();
        waitFor(() -> ((TextView) portal.findViewById(R.id.btn_login)).length() > 0);
        click(portal.findViewById(R.id.btn_login));
        UserLoginActivity login = next();
        waitFor(() -> ((TextView) login.findViewById(R.id.tv_title)).length() > 0);
        return login;
    }

    /**
     * Setting text fires the fields' watchers, which update whether submit is enabled and whether
     * the clear button shows.
     */
    private static void type(UserLoginActivity page, String phone, String password) {
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void loginGateBlankWrongAndRight() throws Exception {
        UserLoginActivity login = openLogin();
        assertEquals("手机号登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        View submit = login.findViewById(R.id.loging);
        // Submit needs both fields to be non-empty; a phone alone still leaves it disabled.
        assertFalse(submit.isEnabled());
        type(login, "13800000000", "");
        assertFalse(submit.isEnabled());
        // The clear button appears once the phone field has text, and clicking it empties the
        // field and hides the button again.
        assertEquals(View.VISIBLE, login.findViewById(R.id.phone_clear).getVisibility());
        click(login.findViewById(R.id.phone_clear));
        assertEquals(0, ((TextView) login.findViewById(R.id.et_phone)).length());
        assertEquals(View.GONE, login.findViewById(R.id.phone_clear).getVisibility());

        type(login, "13800000000", "123456");
        assertTrue(submit.isEnabled());
        // Consent has not been given, so the consent alert comes first and no page starts, even
        // though the credentials are right.
        click(submit);
        assertEquals("请先阅读并同意隐私协议", alertText());
        assertNull(startedPage());

        // One click ticks consent, and it stays ticked for the rest of this test.
        click(login.findViewById(R.id.iv_check));
        // Whitespace counts as text for enabling submit, but on submit it is treated as blank.
        type(login, "  ", " ");
        assertTrue(submit.isEnabled());
        click(submit);
        assertEquals("用户名或密码不能为空", alertText());

        type(login, "13800000000", "wrong");
        click(submit);
        assertEquals("手机号或密码错误", alertText());
        assertNull(startedPage());

        type(login, "13800000000", "123456");
        click(submit);
        waitFor(() -> startedPage() != null);
        assertEquals(".units.user_center.page.UserCenterActivity", startedPage());
        // A successful login stores the profile, here level "1", before the user centre opens.
        assertEquals("1", Pdu.dp.get("p.user.profile.level"));

        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordResetsIt() throws Exception {
        UserLoginActivity login = openLogin();
        // The phone typed on the login page is passed to the find-password page. The empty
        // password does not matter here.
        type(login, "13900000000", "");
        click(login.findViewById(R.id.forget_password));
        UserFindpasswordActivity find = next();
        assertEquals("13900000000", ((TextView) find.findViewById(R.id.et_phone)).getText().toString());

        // Sending a code prints it as "phone: digits", and the regex captures it from the printed
        // output.
        String out = printed(() -> {
            click(find.findViewById(R.id.btn_resend));
            return alertText();
        });
        Matcher code = Pattern.compile("13900000000: (\\d+)").matcher(out);
        assertTrue(out, code.find());
        ((EditText) find.findViewById(R.id.et_password)).setText("newpass");
        ((EditText) find.findViewById(R.id.et_authcode)).setText("0");
        click(find.findViewById(R.id.loging));
        assertEquals("验证码错误", alertText());
        assertFalse(find.isFinishing());
        View clear = find.findViewById(R.id.authcode_clear);
        assertTrue(clear.isShown());
        click(clear);
        assertEquals(0, ((TextView) find.findViewById(R.id.et_authcode)).length());

        ((EditText) find.findViewById(R.id.et_authcode)).setText(code.group(1));
        click(find.findViewById(R.id.loging));
        assertEquals("密码已重置", alertText());
        assertTrue(find.isFinishing());

        // This login page never had consent ticked, so it is ticked before logging in with the new
        // password.
        click(login.findViewById(R.id.iv_check));
        type(login, "13900000000", "newpass");
        click(login.findViewById(R.id.loging));
        waitFor(() -> startedPage() != null);
        assertEquals(".units.user_center.page.UserCenterActivity", startedPage());
    }

    @Test
    public void agreementOpensWebPage() throws Exception {
        UserLoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_check));
        UserWebviewActivity page = next();
        WebView web = page.findViewById(R.id.wv_content);
        // The agreement link loads a URL whose last parameter is wb_no=w113.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("wb_no=w113"));
        click(page.findViewById(R.id.ll_topbar_Left));
        assertTrue(page.isFinishing());
    }
}
