/*
 * Tests the message list. For a user with messages, it loads pages until the no-more footer shows,
 * checks that clicking a row runs its action or nothing, and checks that refresh goes back to the
 * first load. A user with no messages sees the empty text. An expired token gives the server's
 * login-first alert and an empty list. Each test logs in or sets the token first, then opens the
 * unit through the openUnit command.
 */
package cn.net.galrora.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.ui.LauncherActivity;
import cn.net.galrora.study.units.message.page.MessageActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTestBase {

    private MessageActivity open() {
        // The launcher is only created, not set up; it serves as the context for openUnit. next()
        // hands back the page that command starts.
        Pdu.cmd.run(Robolectric.buildActivity(LauncherActivity.class).get(), "openUnit", "{\"unitKey\":\"message\"}");
        return next();
    }

    private static RecyclerView list(MessageActivity page) {
        // erv_news is a wrapper; the RecyclerView that holds the rows is looked up inside it.
        return find(page.findViewById(R.id.erv_news), RecyclerView.class);
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // Returns null when the view has no child with that id.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void pagesLoadToTheEndAndItemsRunTheirAction() throws Exception {
        login("13800000000", "123456");
        MessageActivity page = open();
        assertEquals("我的消息", text(page.getWindow().getDecorView(), R.id.tv_topbar_title));
        RecyclerView list = list(page);
        // Each check scrolls to the last row, which makes the list load its next page. Eight rows
        // means seven messages plus the footer.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 8;
        });
        // The footer at position 7 is a bare TextView, and it reads "no more" once the last page
        // has loaded.
        waitFor(() -> list.findViewHolderForAdapterPosition(7) != null
                && "没有更多了".equals(((TextView) list.findViewHolderForAdapterPosition(7).itemView).getText().toString()));
        assertEquals("答题结果", text(list.findViewHolderForAdapterPosition(6).itemView, R.id.tv_title));

        // Row 6's message has no action, so nothing starts; row 0 opens the identity page.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertNull(startedPage());
        list.scrollToPosition(0);
        idle();
        assertEquals("欢迎加入", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(".units.user_identity.page.UserIdentityShoppingGuideActivity", startedPage());

        page.onRefresh();
        // Refresh drops the later pages, and the count returns to 6.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void emptyListShowsNoItemText() throws Exception {
        login("13900000000", "654321");
        MessageActivity page = open();
        waitFor(() -> page.findViewById(R.id.erv_news) != null && "暂无消息".equals(shownText(page)));
    }

    private static String shownText(MessageActivity page) {
        ViewGroup erv = page.findViewById(R.id.erv_news);
        // The empty view is taken to be erv_news's second child. The result is null when that
        // child is missing or not visible.
        View empty = erv.getChildCount() > 1 ? erv.getChildAt(1) : null;
        return empty != null && empty.getVisibility() == View.VISIBLE ? ((TextView) empty).getText().toString() : null;
    }

    @Test
    public void refusedListShowsMsgAndPausesMore() throws Exception {
        Pdu.dp.set("p.token", "expired");
        MessageActivity page = open();
        assertEquals("请先登录", alertText());
        assertEquals(0, list(page).getAdapter().getItemCount());
    }
}
