/*
 * Tests the portal page. With the server reachable, it shows the server's texts, and its buttons
 * lead to the login unit or to tourist sign-up. With no server, a retry view shows; once the URL
 * points back at the server, retry loads the portal. A second local HttpServer, which answers
 * every request with a refusal, checks that sign-up shows the server's message and starts no page.
 */
package cn.net.galrora.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.units.portal.page.PortalActivity;

@RunWith(RobolectricTestRunner.class)
public class PortalTest extends AppTestBase {

    private static String text(PortalActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsThePortalFromServerData() throws Exception {
        PortalActivity portal = launch();
        waitFor(() -> text(portal, R.id.btn_login).length() > 0);
        assertEquals("登录", text(portal, R.id.btn_login));
        assertEquals("游客注册", text(portal, R.id.btn_register));
        assertEquals("先随便看看", text(portal, R.id.tv_user_try));
        // The retry view stays hidden when the first load succeeds.
        assertEquals(View.GONE, portal.findViewById(R.id.shuaxin_linear).getVisibility());
    }

    @Test
    public void serverDownShowsRetryAndRetryAsksAgain() throws Exception {
        // Port 1 on the loopback has no listener in normal test runs, so the request fails and the
        // page swaps its main layout for retry.
        Pdu.dp.set("c.api.url", "http://127.0.0.1:1/api");
        PortalActivity portal = launch();
        View retry = portal.findViewById(R.id.shuaxin_linear);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, portal.findViewById(R.id.linearlayout).getVisibility());

        // The URL is set back to the test server before retry is clicked, so the second request
        // succeeds.
        pointAtServer();
        click(portal.findViewById(R.id.shuaxin_button));
        waitFor(() -> "登录".equals(text(portal, R.id.btn_login)));
        assertEquals(View.VISIBLE, portal.findViewById(R.id.linearlayout).getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void loginButtonOpensLoginUnit() throws Exception {
        PortalActivity portal = launch();
        waitFor(() -> text(portal, R.id.btn_login).length() > 0);
        click(portal.findViewById(R.id.btn_login));
        // The started page is checked by its class name relative to the package.
        assertEquals(".units.user_login.page.UserLoginActivity", startedPage());
    }

    @Test
    public void touristSignUpRunsCmdNext() throws Exception {
        PortalActivity portal = launch();
        waitFor(() -> text(portal, R.id.tv_user_try).length() > 0);
        click(portal.findViewById(R.id.tv_user_try));
        waitFor(() -> startedPage() != null);
        assertEquals(".units.user_center.page.UserCenterActivity", startedPage());
        // A tourist account gets a generated nickname starting with 游客, stored in the data store.
        assertNotNull(Pdu.dp.get("p.user.profile.nickname"));
        assertTrue(Pdu.dp.get("p.user.profile.nickname").startsWith("游客"));
    }

    @Test
    public void touristSignUpRefusalShowsServerMsg() throws Exception {
        PortalActivity portal = launch();
        waitFor(() -> text(portal, R.id.tv_user_try).length() > 0);
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            // Every path gets the same reply: rt.s is false, and d.msg carries the text the page
            // should show.
            byte[] answer = "{\"rt\":{\"s\":false,\"d\":{\"msg\":\"暂停注册\"}}}".getBytes(StandardCharsets.UTF_8);
            // Status 200 with the exact body length, so the refusal comes from the JSON, not from
            // HTTP.
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        refusing.start();
        try {
            Pdu.dp.set("c.api.url", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
            click(portal.findViewById(R.id.tv_user_try));
            assertEquals("暂停注册", alertText());
            assertEquals(null, startedPage());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            refusing.stop(0);
        }
    }
}
