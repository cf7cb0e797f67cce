/*
 * Tests the user centre for two accounts with different profiles. It checks profile fields, the
 * menu, the button list with its message badge, and the pages that the menu, buttons and intro
 * open. It also covers logout, the settings page, and rebuilding from unit data that lacks the
 * menu or the buttons. position finds a button by its type, and it is shared by all three tests.
 */
package cn.net.galrora.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.ui.LauncherActivity;
import cn.net.galrora.study.units.user_center.model.UserCenterBtnBean;
import cn.net.galrora.study.units.user_center.page.UserCenterActivity;
import cn.net.galrora.study.units.user_center.page.UserCenterFragment;
import cn.net.galrora.study.units.user_center.page.UserCenterSettingActivity;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends AppTestBase {

    /** Logs in and opens the user centre, once its data has arrived. */
    static UserCenterActivity openUserCenter(String mobile, String password) throws Exception {
        // Logs in first so the unit request carries a valid token.
        login(mobile, password);
        Pdu.cmd.run(Robolectric.buildActivity(LauncherActivity.class).get(), "openUnit", "{\"unitKey\":\"user_center\"}");
        // The page is built from the intent that openUnit started, so it receives the unit extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        // The nickname is filled from server data, so the page is returned only after it appears.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_user_nick_name)).length() > 0);
        return page;
    }

    static int position(RecyclerView list, String type) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The adapter is cast to RecyclerArrayAdapter to reach its items; items that are not
            // buttons are skipped. It returns -1 when no button has that type.
            Object item = ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter()).getItem(i);
            if (item instanceof UserCenterBtnBean && type.equals(((UserCenterBtnBean) item).type)) {
                return i;
            }
        }
        return -1;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void userCentreShowsProfileMenuAndButtons() throws Exception {
        UserCenterActivity page = openUserCenter("13800000000", "123456");
        assertEquals("我的", text(page.getWindow().getDecorView(), R.id.tv_topbar_title));
        assertEquals("小明", text(page.getWindow().getDecorView(), R.id.tv_user_nick_name));
        assertEquals("13800000000", text(page.getWindow().getDecorView(), R.id.tv_user_mobile));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_high_students).getVisibility());
        ViewGroup menu = page.findViewById(R.id.ll_menu);
        assertEquals(5, menu.getChildCount());
        assertEquals("消息", text(menu.getChildAt(0), R.id.tv_menu));

        RecyclerView list = page.findViewById(R.id.erv_btn);
        // This account has no distribution button, and its high-students marker is visible.
        assertEquals(-1, position(list, "distribution"));
        int message = position(list, "message");
        // The message button's badge reads 7 once the count arrives, and the button at position 1
        // shows no badge.
        waitFor(() -> list.findViewHolderForAdapterPosition(message) != null
                && "7".equals(text(list.findViewHolderForAdapterPosition(message).itemView, R.id.tv_num)));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(message).itemView.findViewById(R.id.tv_num).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_num).getVisibility());

        list.findViewHolderForAdapterPosition(message).itemView.performClick();
        assertEquals(".units.message.page.MessageActivity", startedPage());
        // Takes the message page's intent, so the next check sees only what the menu starts.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        click(menu.getChildAt(2));
        assertEquals(".units.user_course_live.page.UserCourseLiveActivity", startedPage());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        click(page.findViewById(R.id.ll_user_intro));
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(".units.user_center.page.UserCenterInfoActivity", info.getComponent().getShortClassName());
        assertNotNull(info.getStringExtra("pages_userinfo"));
        // The info page receives the very unit instance held by the user centre.
        assertTrue(page.unit == info.getParcelableExtra("unit"));

        // The centre's first fragment handles button clicks, and clicking logout returns to the
        // portal and empties the stored token.
        UserCenterFragment fragment = (UserCenterFragment) page.getSupportFragmentManager().getFragments().get(0);
        fragment.onItemClick(position(list, "logout"));
        waitFor(() -> startedPage() != null);
        assertEquals(".units.portal.page.PortalActivity", startedPage());
        assertEquals("", Pdu.dp.get("p.token"));
    }

    @Test
    public void distributionShowsForFactorAndSettingsRunItems() throws Exception {
        // The second account has the distribution button and no high-students marker.
        UserCenterActivity page = openUserCenter("13900000000", "654321");
        RecyclerView list = page.findViewById(R.id.erv_btn);
        assertTrue(position(list, "distribution") >= 0);
        assertEquals(View.GONE, page.findViewById(R.id.tv_high_students).getVisibility());

        UserCenterFragment fragment = (UserCenterFragment) page.getSupportFragmentManager().getFragments().get(0);
        fragment.onItemClick(position(list, "user_setting"));
        UserCenterSettingActivity setting = next();
        assertEquals("设置", text(setting.getWindow().getDecorView(), R.id.tv_topbar_title));
        RecyclerView items = setting.findViewById(R.id.rv_btn);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("会员身份", text(items.findViewHolderForAdapterPosition(1).itemView, R.id.tv_label));
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(".units.user_identity.page.UserIdentityShoppingGuideActivity", startedPage());
        // Going back closes only the settings page, and the user centre stays open.
        click(setting.findViewById(R.id.ll_topbar_Left));
        assertTrue(setting.isFinishing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void unitDataWithoutMenuButtonsOrParamStillBuilds() throws Exception {
        UserCenterActivity page = openUserCenter("13800000000", "123456");
        UserCenterFragment fragment = (UserCenterFragment) page.getSupportFragmentManager().getFragments().get(0);
        ViewGroup menu = page.findViewById(R.id.ll_menu);
        RecyclerView list = page.findViewById(R.id.erv_btn);
        // Unit data with only a btnlist clears the menu and leaves one button. Data with only a
        // menu gives one menu entry and no buttons.
        fragment.onConstructUnitData("{\"data\":{\"pages\":{\"main\":{\"btnlist\":[[{\"type\":\"logout\",\"label\":\"退出登录\",\"icon\":\"btn_logout\"}]]}}}}", true, "");
        assertEquals(0, menu.getChildCount());
        assertEquals(1, list.getAdapter().getItemCount());

        fragment.onConstructUnitData("{\"data\":{\"pages\":{\"main\":{\"menu\":[{\"icon\":\"menu_message\",\"label\":\"消息\",\"cmd_click\":{\"cmdType\":\"openUnit\"}}]}}}}", true, "");
        assertEquals(1, menu.getChildCount());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
