/*
 * Tests SettingPopWin on its own, with no server. A font progress value is mapped to a step of a
 * five-position bar. The listener hears only steps that the user changes, and day and night
 * selection switch each other's enabled state.
 */
package cn.net.galrora.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.net.galrora.study.ui.LauncherActivity;
import cn.net.galrora.study.widgets.SettingPopWin;
import cn.net.galrora.study.widgets.seekbar.BubbleSeekBar;

@RunWith(RobolectricTestRunner.class)
public class SettingPopWinTest {

    @Test
    public void popupReportsModeAndChangedFontStep() {
        SettingPopWin pop = new SettingPopWin(Robolectric.buildActivity(LauncherActivity.class).get());
        final List<String> heard = new ArrayList<>();
        pop.setOnSettingPopWinListener(new SettingPopWin.OnSettingPopWinListener() {
            public void onStopTrackingTouch(int progress) {
                heard.add("font " + progress);
            }

            public void onDarkSelected(boolean isDark) {
                heard.add("dark " + isDark);
            }
        });
        View view = pop.getContentView();
        BubbleSeekBar bubble = view.findViewById(R.id.sb_font_line);
        SeekBar bar = (SeekBar) bubble.getChildAt(0);
        // A max of 4 gives five steps, 0 through 4.
        assertEquals(4, bar.getMax());

        // 25 maps to the top step, 10 to step 0 and 19 to step 3. Setting the progress from code
        // calls no listener, so nothing is heard.
        pop.setFontLineProgress(25);
        assertEquals(4, bar.getProgress());
        pop.setFontLineProgress(10);
        assertEquals(0, bar.getProgress());
        pop.setFontLineProgress(19);
        assertEquals(3, bar.getProgress());
        assertTrue(heard.isEmpty());

        // Releasing the bar at step 3 reports font 20 once. A second release at the same step is
        // not reported again. Step 1 then reports 16.
        bubble.onStopTrackingTouch(bar);
        bubble.onStopTrackingTouch(bar);
        bar.setProgress(1);
        bubble.onStopTrackingTouch(bar);

        View day = view.findViewById(R.id.ll_day_container);
        View night = view.findViewById(R.id.ll_night_container);
        // The current mode's container is disabled, so day starts off disabled. Clicking night
        // enables day and disables night, and reports dark true; clicking day reports dark false.
        assertFalse(day.isEnabled());
        night.performClick();
        assertTrue(day.isEnabled());
        assertFalse(night.isEnabled());
        day.performClick();
        assertEquals("[font 20, font 16, dark true, dark false]", heard.toString());
    }
}
