/*
 * Robolectric tests of the unit framework against the local server AppTestBase starts: each unit
 * goes through a Parcel and back, getJsonData is probed on present, missing and non-object paths,
 * construct is driven from local data, a server answer, an unreachable server and an unknown key,
 * and openUnit and closeUnit run through Pdu.cmd. Recorder flattens each construct callback into
 * one string, so answers are checked by index in arrival order.
 */
package cn.net.galrora.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.net.liantigou.pdu.Pdu;
import cn.net.galrora.study.pdu.utils.BaseUnit;
import cn.net.galrora.study.ui.LauncherActivity;
import cn.net.galrora.study.units.message.Message;
import cn.net.galrora.study.units.portal.Portal;
import cn.net.galrora.study.units.user_center.User_center;
import cn.net.galrora.study.units.user_course_live.User_course_live;
import cn.net.galrora.study.units.user_findpassword.User_findpassword;
import cn.net.galrora.study.units.user_identity.User_identity;
import cn.net.galrora.study.units.user_login.User_login;
import cn.net.galrora.study.units.user_webview.User_webview;
import cn.net.galrora.study.units.user_identity.page.UserIdentityShoppingGuideActivity;
import cn.net.galrora.study.units.user_login.page.UserLoginActivity;
import cn.net.galrora.study.utils.JsonUtil;

/** Units through a Parcel, JSON paths, unit data construction and the open / close commands. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest extends AppTestBase {

    @Test
    public void everyUnitSurvivesParcel() {
        BaseUnit[] units = {new Portal(), new Message(), new User_login(), new User_identity(), new User_center(),
                new User_course_live(), new User_findpassword(), new User_webview()};
        for (BaseUnit unit : units) {
            // Non-default values in each field, including a flipped rootstack, so a field the
            // parcel drops or misreads shows up as a mismatch.
            unit.constructParam = "{\"vid\":\"7\"}";
            unit.unitDataUpdatdPack = "[{\"k\":\"data.x\",\"v\":1}]";
            unit.rootstack = !unit.rootstack;
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable((Parcelable) unit, 0);
            // Rewind before reading, or readParcelable starts past the written data.
            parcel.setDataPosition(0);
            BaseUnit copy = parcel.readParcelable(unit.getClass().getClassLoader());
            // The fastjson texts compare every serialised property at once; the class is checked
            // apart, since the text carries no type.
            assertEquals(JSONObject.toJSONString(unit), JSONObject.toJSONString(copy));
            assertEquals(unit.getClass(), copy.getClass());
        }
    }

    @Test
    public void jsonPathsAnswerTextOrNull() {
        JSONObject o = JsonUtil.toJSONObject("{\"a\":{\"b\":{\"c\":\"x\",\"n\":2,\"o\":{\"k\":true}}}}");
        assertEquals("x", JsonUtil.getJsonData(o, "a.b.c"));
        assertEquals("2", JsonUtil.getJsonData(o, "a.b.n"));
        assertEquals("{\"k\":true}", JsonUtil.getJsonData(o, "a.b.o"));
        // "c" holds a string, so the next step finds no Map and gives null; a.z.c fails the same
        // way once z is missing.
        assertNull(JsonUtil.getJsonData(o, "a.b.c.d"));
        assertNull(JsonUtil.getJsonData(o, "a.z.c"));
        assertNull(JsonUtil.getJsonData(null, "a"));
        assertNull(JsonUtil.toJSONObject("not json"));
        assertNull(JsonUtil.toJSONArray("{}"));
    }

    /** Records what construct hands back. */
    private static class Recorder implements BaseUnit.Page {
        final List<String> got = new ArrayList<>();

        public void onConstructUnitData(String data, boolean fromLocal, String constructParam) {
            // The prefixes are 6 and 7 characters long, which the substring(6) and substring(7)
            // calls below strip.
            got.add((fromLocal ? "local " : "server ") + data);
        }

        public void failInfo(String msg) {
            got.add("fail " + msg);
        }
    }

    @Test
    public void constructLocalServerAndLast() throws Exception {
        // Only built, not set up: it serves as the context construct is given.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).get();
        Recorder page = new Recorder();

        Message local = new Message();
        // Each pack entry puts v at path k over the unit's local data, so both patched paths and
        // the shipped title are checked.
        local.unitDataUpdatdPack = "[{\"k\":\"list.noitem\",\"v\":\"none\"},{\"k\":\"extra.v\",\"v\":3}]";
        local.construct(activity, false, page);
        // A local construct has already answered when construct returns.
        assertEquals(1, page.got.size());
        JSONObject data = JsonUtil.toJSONObject(page.got.get(0).substring(6));
        assertEquals("none", JsonUtil.getJsonData(data, "list.noitem"));
        assertEquals("3", JsonUtil.getJsonData(data, "extra.v"));
        assertEquals("我的消息", JsonUtil.getJsonData(data, "topbar.title"));

        User_login server = new User_login();
        server.construct(activity, false, page);
        // A server construct answers later, on the main looper that waitFor runs.
        assertEquals(1, page.got.size());
        waitFor(() -> page.got.size() == 2);
        assertTrue(page.got.get(1).startsWith("server ") && page.got.get(1).contains("手机号登录"));

        // Requests to port 1 are expected to fail from here on.
        Pdu.dp.set("c.api.url", "http://127.0.0.1:1/api");
        server.construct(activity, true, page);
        waitFor(() -> page.got.size() == 3);
        // Asked with true, construct answers flagged local with the same data the server gave
        // before.
        assertEquals("local " + page.got.get(1).substring(7), page.got.get(2));
        server.construct(activity, false, page);
        waitFor(() -> page.got.size() == 4);
        assertTrue(page.got.get(3).startsWith("fail "));

        BaseUnit unknown = new User_login();
        unknown.unitKey = "no_such_unit";
        // The real address is restored first, so this failure text comes from the server's answer
        // for the unknown key.
        pointAtServer();
        unknown.construct(activity, false, page);
        waitFor(() -> page.got.size() == 5);
        assertEquals("fail 未知单元 no_such_unit", page.got.get(4));
    }

    @Test
    public void openUnitAppliesOverridesAndCloseUnitReloadsBeneath() throws Exception {
        LauncherActivity from = Robolectric.buildActivity(LauncherActivity.class).get();
        // The param's construct, constructParam and unitData replace the unit's own: the
        // constructParam object arrives as JSON text and unitData as the update pack.
        Pdu.cmd.run(from, "openUnit", "{\"unitKey\":\"user_identity\",\"construct\":\"Server\","
                + "\"constructParam\":{\"a\":1},\"unitData\":[{\"k\":\"data.title\",\"v\":\"T\"}]}");
        UserIdentityShoppingGuideActivity page = next();
        assertEquals("Server", page.unit.construct);
        assertEquals("{\"a\":1}", page.unit.constructParam);
        assertEquals("T", JsonUtil.toJSONArray(page.unit.unitDataUpdatdPack).getJSONObject(0).getString("v"));
        // A null command, an unknown one and a param that isn't JSON must each return without
        // throwing.
        Pdu.cmd.run(from, null, null);
        Pdu.cmd.run(from, "noSuchCommand", "{}");
        Pdu.cmd.run(from, "openUnit", "not json");

        // Built first, so it is the page beneath the login page built next.
        ReloadPage beneath = Robolectric.buildActivity(ReloadPage.class,
                new android.content.Intent().putExtra("unit", new User_login())).setup().get();
        UserLoginActivity above = Robolectric.buildActivity(UserLoginActivity.class,
                new android.content.Intent().putExtra("unit", new User_login())).setup().get();
        Pdu.cmd.run(above, "closeUnit", "{\"action\":\"reload\"}");
        assertTrue(above.isFinishing());
        assertFalse(beneath.isFinishing());
        // The page beneath is reloaded with the action text itself and is not finished.
        assertEquals("reload", beneath.reloaded);
    }

    /** A page that records the action it is reloaded with. */
    public static class ReloadPage extends UserLoginActivity {
        String reloaded;

        @Override
        public void reload(String unitData) {
            reloaded = unitData;
        }
    }
}
