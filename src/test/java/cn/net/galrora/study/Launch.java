/*
 * Starts the app from its launcher, follows the first page the launcher opens and builds that page
 * with the same intent. It then gives background work about three seconds to post back to the main
 * thread. Finally it prints the page class and every visible non-empty text, and draws the window
 * into a PNG file.
 */
package cn.net.galrora.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.ui.LauncherActivity;

/**
 * Starts the app from its launcher against a running stand-in server on -Dport (default 8080),
 * prints the page that opens with its texts and saves the screen to target/launch.png. Not part of
 * the test suite: run it with mvn test -Dtest=Launch -Dport=8080.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        // Integer.getInteger reads a system property, so the port comes from -Dport and falls back
        // to 8080 when it is absent or not a number.
        int port = Integer.getInteger("port", 8080);
        // Both addresses are written into the app's data store before the launcher runs, so the
        // first requests already go to the local server.
        Pdu.dp.set("c.api.url", "http://127.0.0.1:" + port + "/api");
        Pdu.dp.set("c.style.icon_url", "http://127.0.0.1:" + port + "/img/");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The launcher only starts another activity, and Robolectric records that intent instead
        // of running it, so it is taken here and built by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class is loaded from the intent's component name, so this works for whichever page
        // the launcher picks, as long as it is an Activity.
        Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Each round runs the main-thread tasks that are queued and then sleeps 30 ms, so replies
        // from worker threads can land; 100 rounds come to about 3 seconds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        System.out.println("page: " + page.getClass().getName());
        printTexts(page.getWindow().getDecorView());
        View screen = page.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi one dp is two pixels, so a
        // full 360x640dp window gives 720x1280.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist, so the run must start
        // from the project root.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/launch.png");
    }

    /**
     * Walks the view tree depth first. Returning on any view that is not VISIBLE also skips its
     * whole subtree, so texts under a GONE or INVISIBLE parent are never printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The instanceof test sits in the loop condition, so a plain view runs zero rounds.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
