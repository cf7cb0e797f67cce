/*
 * Tests the live-quiz unit from four sides. The page test waits for its intro and pushes a round
 * over the server's channel until the list shows it. It then answers, submits and ends the round.
 * Another test calls the submit API directly to check the server's refusals. The TimeRunTextView
 * test covers counting down, counting up, cancelling and teardown. The last test checks how
 * WebsocketBean turns submit_time and start_time into milliseconds left. The first two tests rely
 * on the base class's server, which keeps round state between pushes and submissions.
 */
package cn.net.galrora.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.ui.LauncherActivity;
import cn.net.galrora.study.units.user_course_live.model.WebsocketBean;
import cn.net.galrora.study.units.user_course_live.page.UserCourseLiveActivity;
import cn.net.galrora.study.widgets.TimeRunTextView;

@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppTestBase {

    /**
     * Scrolls first and then idles so the row gets bound and laid out.
     * findViewHolderForAdapterPosition returns null for rows that are not bound, and this line
     * would throw on them. Options are the children of ll_options in order, so option 1 is the
     * second choice.
     */
    private static TextView option(RecyclerView list, int question, int option) {
        list.scrollToPosition(question);
        idle();
        ViewGroup options = list.findViewHolderForAdapterPosition(question).itemView.findViewById(R.id.ll_options);
        return (TextView) options.getChildAt(option);
    }

    @Test
    public void liveRoundShowsSubmitsAndEnds() throws Exception {
        // The launcher is only created, not set up; it serves as the context the openUnit command
        // starts from.
        Pdu.cmd.run(Robolectric.buildActivity(LauncherActivity.class).get(), "openUnit", "{\"unitKey\":\"user_course_live\"}");
        UserCourseLiveActivity page = next();
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_intro)).length() > 0);
        // Before any round, the question container stays hidden and only the intro is shown.
        assertEquals(View.GONE, page.findViewById(R.id.fl_container).getVisibility());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Each check pushes the start message again, so a push that comes before the page is
        // listening gets a later chance. Two items means the round reached the adapter.
        waitFor(() -> {
            // content lists the question ids, giving two rows. submit_time "2" is in minutes (see
            // submitTimeRules), i.e. 120000 ms. That is why the countdown below is expected to
            // read 02:00 or 01:xx.
            server.push("101", JSON.parseObject("{\"type\":\"start\",\"content\":\"q1,q2\",\"submit_time\":\"2\",\"open\":1,\"analyze\":1}"));
            Thread.sleep(50);
            idle();
            return list.getAdapter().getItemCount() == 2;
        });
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_intro).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_countdown).getVisibility());
        TextView countdown = page.findViewById(R.id.tv_countdown);
        waitFor(() -> countdown.getText().toString().matches("0[12]:\\d\\d"));
        assertEquals("1 + 1 = ?", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_stem)).getText());

        // Only question 0 is answered, so submitting is refused with a toast asking to finish
        // every question first.
        click(option(list, 0, 1));
        click(page.findViewById(R.id.btn_submit));
        assertEquals("请完成所有答题后再提交答题", ShadowToast.getTextOfLatestToast());
        click(option(list, 1, 1));
        click(page.findViewById(R.id.btn_submit));
        // Once both questions have an answer, submission succeeds and the toast reports
        // completion.
        waitFor(() -> "提交完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.findViewById(R.id.linear_button).getVisibility());
        // After submission the chosen option takes a colour that differs from the other option.
        // Clicking the other option afterwards leaves that colour unchanged, so answers are
        // locked.
        int wrongColor = option(list, 1, 1).getCurrentTextColor();
        assertTrue(option(list, 1, 0).getCurrentTextColor() != wrongColor);
        click(option(list, 1, 0));
        assertEquals(wrongColor, option(list, 1, 1).getCurrentTextColor());

        // Ending the round shows a toast, and because the start message had analyze 1, each
        // question's analysis becomes visible.
        server.push("101", JSON.parseObject("{\"type\":\"end\"}"));
        waitFor(() -> "答题已结束".equals(ShadowToast.getTextOfLatestToast()));
        list.scrollToPosition(0);
        idle();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_analysis).getVisibility());
    }

    @Test
    public void serverRefusesIncompleteOrLateAnswers() throws Exception {
        // Replies are collected in arrival order. Each request waits for its reply before the next
        // is sent, which keeps index 0, 1 and 2 tied to the three cases. onError adds nothing, so
        // a failed request leaves its count unmet.
        List<String> answers = new ArrayList<>();
        cn.net.liantigou.pdu.api.ApiCallBack callBack = new cn.net.liantigou.pdu.api.ApiCallBack() {
            public void onResponse(String answer, boolean nativeFlag) {
                answers.add(answer);
            }

            public void onError(String error) {
            }
        };
        // Sent before any round has started, so the server answers that no round is in progress.
        new cn.net.liantigou.pdu.api.Api("user_course_live", "submit", "{\"id\":\"101\",\"data\":{\"q1\":\"B\"}}", callBack).request();
        waitFor(() -> answers.size() == 1);
        // The round now asks for q1 and q3, so an answer with q1 alone is incomplete. The third
        // submission has both and scores 1 right out of 2.
        server.push("101", JSON.parseObject("{\"type\":\"start\",\"content\":\"q1,q3\"}"));
        new cn.net.liantigou.pdu.api.Api("user_course_live", "submit", "{\"id\":\"101\",\"data\":{\"q1\":\"B\"}}", callBack).request();
        waitFor(() -> answers.size() == 2);
        new cn.net.liantigou.pdu.api.Api("user_course_live", "submit", "{\"id\":\"101\",\"data\":{\"q1\":\"B\",\"q3\":\"A\"}}", callBack).request();
        waitFor(() -> answers.size() == 3);
        assertTrue(answers.get(0), answers.get(0).contains("当前没有进行中的答题"));
        assertTrue(answers.get(1), answers.get(1).contains("请完成所有答题"));
        assertTrue(answers.get(2), answers.get(2).contains("\"right\":1") && answers.get(2).contains("\"total\":2"));
    }

    @Test
    public void timerCountsDownUpAndCancels() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        TimeRunTextView timer = new TimeRunTextView(host.get());
        host.get().setContentView(timer);
        final int[] ends = {0};
        timer.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
            public void onTimeStart() {
            }

            public void onTimeEnd() {
                ends[0]++;
            }
        });
        // 3725000 ms is 1 h 2 min 5 s. After one tick down it reads 01:02:04, so an hour or more
        // is shown as hh:mm:ss.
        timer.countdown(3725000);
        waitFor(() -> "01:02:04".equals(timer.getText().toString()));
        // The first countdown is cancelled, so only the 2000 ms run below can fire onTimeEnd,
        // which gives a count of exactly 1. Under an hour it ends on 00:00.
        timer.cancel();
        timer.countdown(2000);
        waitFor(() -> ends[0] == 1);
        assertEquals("00:00", timer.getText().toString());
        // Counts up in the given pattern, so two seconds read 0:02.
        timer.startTime("m:ss");
        waitFor(() -> "0:02".equals(timer.getText().toString()));
        // After cancel, 1.2 s of waiting and idling change neither the text nor the end count.
        timer.cancel();
        Thread.sleep(1200);
        idle();
        assertEquals("0:02", timer.getText().toString());
        assertEquals(1, ends[0]);

        // Destroying the host within the 1000 ms run must stop it, so no second onTimeEnd arrives.
        timer.countdown(1000);
        host.destroy();
        Thread.sleep(1200);
        assertEquals(1, ends[0]);
    }

    @Test
    public void submitTimeRules() {
        // No submit_time and "0" both give 0. "1.5" minutes gives 90000 ms.
        WebsocketBean bean = new WebsocketBean();
        assertEquals(0, bean.submitTime());
        bean.submit_time = "0";
        assertEquals(0, bean.submitTime());
        bean.submit_time = "1.5";
        assertEquals(90000, bean.submitTime());
        // start_time is in epoch seconds. Starting 30 s ago leaves 90000 - 30000 = 60000 ms, and
        // the lower bound allows about two seconds of drift.
        bean.start_time = String.valueOf(System.currentTimeMillis() / 1000 - 30);
        long left = bean.submitTime();
        assertTrue(String.valueOf(left), left <= 60000 && left > 58000);
        // Starting 600 s ago is past the 90 s limit, and the result is 1 rather than zero or a
        // negative number.
        bean.start_time = String.valueOf(System.currentTimeMillis() / 1000 - 600);
        assertEquals(1, bean.submitTime());
    }
}
