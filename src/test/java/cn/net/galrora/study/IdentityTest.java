/*
 * Drives the identity shopping-guide page opened with no overrides, checking the texts, tags and
 * tabs it shows from its shipped data and which page each button starts, then walks the shipped
 * asset and the server's seed data to confirm every command uses a known command type and names an
 * existing unit class.
 */
package cn.net.galrora.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.ui.LauncherActivity;
import cn.net.galrora.study.units.user_identity.page.UserIdentityShoppingGuideActivity;
import cn.net.galrora.study.utils.CommonUtil;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest extends AppTestBase {

    private static String text(UserIdentityShoppingGuideActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Reads the page the click asked for, then takes it off the queue so the next tap is judged
     * alone.
     */
    private static String tapped(UserIdentityShoppingGuideActivity page, int id) {
        click(page.findViewById(id));
        String started = startedPage();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started;
    }

    @Test
    public void guideShowsLocalDataAndRunsCommands() throws Exception {
        Pdu.cmd.run(Robolectric.buildActivity(LauncherActivity.class).get(), "openUnit", "{\"unitKey\":\"user_identity\"}");
        UserIdentityShoppingGuideActivity page = next();
        // The page's data may arrive after next returns, so wait until the title is filled.
        waitFor(() -> text(page, R.id.tv_title).length() > 0);
        assertEquals("会员身份", text(page, R.id.tv_topbar_title));
        assertEquals("高考冲刺会员", text(page, R.id.tv_title));
        assertEquals("直播答题", text(page, R.id.tv_label1));
        assertEquals(3, ((android.view.ViewGroup) page.findViewById(R.id.ll_tags)).getChildCount());
        assertEquals("¥199 / 年", text(page, R.id.tv_text1));
        assertEquals("立即开通", text(page, R.id.btn_buy));
        assertEquals("新用户立减 50 元", text(page, R.id.tv_coupons_desc));
        ViewPager pager = page.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        SmartTabLayout tabs = page.findViewById(R.id.stl_label);
        // Tab indexes start at 0, so this picks the third tab and the pager follows it.
        click(tabs.getTabAt(2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("购买须知", ((TextView) tabs.getTabAt(2)).getText().toString());

        assertEquals(".units.user_login.page.UserLoginActivity", tapped(page, R.id.btn_buy));
        assertEquals(".units.user_webview.page.UserWebviewActivity", tapped(page, R.id.ll_area_buy_left));
        assertEquals(".units.message.page.MessageActivity", tapped(page, R.id.tv_get_coupon));
        // The top bar's left area closes the page.
        click(page.findViewById(R.id.ll_topbar_Left));
        assertTrue(page.isFinishing());
    }

    /** Every command in the shipped and served unit data is one the app runs, on a unit it has. */
    @Test
    public void shippedCommandsPointAtUnitsThatExist() throws Exception {
        JSONObject all = new JSONObject();
        // Both documents go under one root so a single walk counts all their commands; the seed
        // path is relative to the directory the tests run in.
        all.put("identity", JSON.parse(CommonUtil.readAsset(RuntimeEnvironment.getApplication(), "units/user_identity.json")));
        all.put("seed", JSON.parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")));
        // 21 commands in the two documents together; adding or removing one changes this count.
        assertEquals(21, check(all));
    }

    /**
     * Recursive walk: each object with cmdType counts once, must use one of the three types, and a
     * unitKey must name a class, e.g. user_identity maps to
     * cn.net.galrora.study.units.user_identity.User_identity.
     */
    private static int check(Object node) throws Exception {
        int commands = 0;
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            if (object.containsKey("cmdType")) {
                commands++;
                assertTrue(object.toJSONString(), Arrays.asList("openUnit", "closeUnit", "callMethod").contains(object.getString("cmdType")));
                String unit = object.getJSONObject("param").getString("unitKey");
                // Commands whose param has no unitKey skip the class check.
                if (unit != null) {
                    // Class.forName throws for a missing class, which fails the test.
                    assertNotNull(Class.forName("cn.net.galrora.study.units." + unit + "." + Character.toUpperCase(unit.charAt(0)) + unit.substring(1)));
                }
            }
            // Command objects are walked too, so commands nested inside a param are found and
            // counted.
            for (Object child : object.values()) {
                commands += check(child);
            }
        } else if (node instanceof JSONArray) {
            for (Object child : (JSONArray) node) {
                commands += check(child);
            }
        }
        return commands;
    }
}
