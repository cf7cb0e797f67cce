package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in server for the app. POST /api takes {unitKey, route, param, token} and answers
 * {"rt":{"s":..,"d":..},"dp":{pool path: value}} computed from the request and the state seeded
 * from stubs/server/seed.json (users, messages, unit data, live questions). GET /img/NAME.png
 * serves a one-colour placeholder, PUT/GET /cos/PATH stores and serves uploaded files, POST
 * /push?lid=L sends a teacher's message to live room L. The "live" websocket listens on its own
 * port: {"type":"login","lid":L} joins room L. /cos/ is also served over TLS on its own port, with
 * the certificate for 127.0.0.1 in stubs/server/cos.p12 (made once with keytool; password
 * "stand-in"), which the app's JVM trusts.
 * Run: java -cp target/classes server.StudyServer PORT (websocket on PORT+1, TLS on PORT+2).
 */
public class StudyServer {

    private final HttpServer http;
    private final HttpsServer https;
    private final Live live;
    private final JSONObject seed;
    private final JSONArray users;
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JSONObject> rounds = new HashMap<>();
    private final Map<String, JSONObject> results = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();

    public StudyServer(int port, int livePort, int tlsPort) throws IOException, GeneralSecurityException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        users = seed.getJSONArray("users");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("stubs/server/cos.p12"))) {
            store.load(in, "stand-in".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "stand-in".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", tlsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/cos/", this::handle);
        live = new Live(livePort);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        new StudyServer(port, port + 1, port + 2).start();
        System.out.println("study server on http://127.0.0.1:" + port + ", live websocket on port " + (port + 1)
                + ", object storage on https://127.0.0.1:" + (port + 2) + "/cos");
    }

    public void start() throws InterruptedException {
        http.start();
        https.start();
        live.start();
        synchronized (live) {
            while (live.getPort() == 0 || !live.started) {
                live.wait(100);
            }
        }
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        https.stop(0);
        live.stop(1000);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int tlsPort() {
        return https.getAddress().getPort();
    }

    public int livePort() {
        return live.getPort();
    }

    /** A teacher's message to live room lid: a "start" opens a round, an "end" closes it. */
    public synchronized void push(String lid, JSONObject message) {
        if ("start".equals(message.getString("type"))) {
            message.putIfAbsent("start_time", String.valueOf(System.currentTimeMillis() / 1000));
            rounds.put(lid, message);
        } else if ("end".equals(message.getString("type"))) {
            rounds.remove(lid);
        }
        for (WebSocket socket : live.getConnections()) {
            if (lid.equals(socket.getAttachment())) {
                socket.send(message.toJSONString());
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = read(ex.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            out = placeholder(path);
            type = "image/png";
        } else if (path.startsWith("/cos/")) {
            synchronized (this) {
                // Unlike the object storage service, a PUT here is kept in memory with no
                // signature check, and its reply carries the stored bytes back instead of an empty
                // body.
                if ("PUT".equals(ex.getRequestMethod())) {
                    files.put(path, body);
                }
                out = files.get(path);
            }
            type = "application/octet-stream";
        } else if (path.equals("/push")) {
            push(ex.getRequestURI().getQuery().replace("lid=", ""), JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
            out = "{}".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/api")) {
            JSONObject request = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            out = api(request, "http://" + ex.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
        } else {
            out = null;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) {
                os.write(out);
            }
        }
    }

    private synchronized String api(JSONObject request, String base) {
        String route = request.getString("route");
        String text = request.getString("param");
        JSONObject param = text == null || !text.startsWith("{") ? new JSONObject() : JSON.parseObject(text);
        JSONObject user = tokens.get(request.getString("token"));
        JSONObject answer = new JSONObject();
        JSONObject d;
        boolean s = true;
        try {
            d = "construct".equals(route) ? construct(request.getString("unitKey"), param)
                    : route(request.getString("unitKey") + "/" + route, param, user, answer, base);
        } catch (Refusal r) {
            s = false;
            d = new JSONObject();
            d.put("msg", r.getMessage());
        }
        JSONObject rt = new JSONObject();
        rt.put("s", s);
        rt.put("d", d);
        answer.put("rt", rt);
        return answer.toJSONString();
    }

    private JSONObject construct(String unitKey, JSONObject param) {
        JSONObject unit = seed.getJSONObject("units").getJSONObject(unitKey);
        if (unit == null) {
            throw new Refusal("未知单元 " + unitKey);
        }
        JSONObject d = (JSONObject) unit.clone();
        if ("user_course_live".equals(unitKey)) {
            JSONObject data = (JSONObject) d.getJSONObject("data").clone();
            String vid = param.getString("vid") == null ? data.getString("vid") : param.getString("vid");
            data.put("vid", vid);
            data.put("questions", seed.getJSONObject("questions"));
            data.put("onlive", rounds.containsKey(vid) ? rounds.get(vid).toJSONString() : "");
            d.put("data", data);
        }
        return d;
    }

    private JSONObject route(String route, JSONObject param, JSONObject user, JSONObject answer, String base) {
        JSONObject d = new JSONObject();
        switch (route) {
            case "portal/tourist_reg":
                user = new JSONObject();
                user.put("mobile", "");
                user.put("password", UUID.randomUUID().toString());
                user.put("profile", JSON.parseObject("{\"level\":\"0\",\"mobile\":\"\",\"portrait\":\"/img/portrait.png\"}"));
                user.getJSONObject("profile").put("nickname", "游客" + (1000 + random.nextInt(9000)));
                user.put("distribution", JSON.parseObject("{\"is_factor\":\"0\"}"));
                user.put("messages", new JSONArray());
                users.add(user);
                return signIn(user, answer, base);
            case "user_login/submit":
                user = findUser(param.getString("mobile"));
                if (user == null || !user.getString("password").equals(param.getString("password"))) {
                    throw new Refusal("手机号或密码错误");
                }
                return signIn(user, answer, base);
            case "user_findpassword/send_code":
            case "user_center/send_code":
                String mobile = param.getString("mobile");
                if ((findUser(mobile) == null) == route.startsWith("user_findpassword")) {
                    throw new Refusal(route.startsWith("user_findpassword") ? "该手机号未注册" : "该手机号已被使用");
                }
                String code = String.valueOf(1000 + random.nextInt(9000));
                codes.put(mobile, code);
                System.out.println("verification code for " + mobile + ": " + code);
                d.put("msg", "验证码已发送");
                return d;
            case "user_findpassword/submit":
                user = findUser(param.getString("mobile"));
                checkCode(param.getString("mobile"), param.getString("code"));
                user.put("password", param.getString("password"));
                d.put("msg", "密码已重置");
                return d;
            case "user_course_live/submit":
                return submitAnswers(param, user);
        }
        if (user == null) {
            throw new Refusal("请先登录");
        }
        switch (route) {
            case "message/get_list":
                JSONArray messages = user.getJSONArray("messages");
                JSONArray page = new JSONArray();
                int size = seed.getIntValue("page_size");
                for (int i = (param.getIntValue("page") - 1) * size; i >= 0 && i < messages.size() && page.size() < size; i++) {
                    messages.getJSONObject(i).put("read", true);
                    page.add(messages.getJSONObject(i));
                }
                d.put("data", page);
                return d;
            case "message/unread":
                int unread = 0;
                for (Object m : user.getJSONArray("messages")) {
                    unread += ((JSONObject) m).getBooleanValue("read") ? 0 : 1;
                }
                d.put("data", unread == 0 ? "" : String.valueOf(unread));
                return d;
            case "user_center/logout":
                tokens.values().remove(user);
                answer.put("dp", JSON.parseObject("{\"p.token\":\"\"}"));
                d.put("cmd_next", JSON.parseObject("{\"cmdType\":\"openUnit\",\"param\":{\"unitKey\":\"portal\"}}"));
                return d;
            case "user_center/submit_userinfo":
                updateUser(user, param.getJSONObject("data"));
                signIn(user, answer, base);
                d.put("msg", "修改成功");
                return d;
        }
        throw new Refusal("未知请求 " + route);
    }

    private void updateUser(JSONObject user, JSONObject data) {
        JSONObject profile = user.getJSONObject("profile");
        for (String field : data.keySet()) {
            JSONObject change = data.getJSONObject(field);
            String v = change.getString("v");
            if (v == null || v.trim().isEmpty()) {
                throw new Refusal("内容不能为空");
            }
            if ("password".equals(field)) {
                if (!user.getString("password").equals(change.getString("old"))) {
                    throw new Refusal("原密码错误");
                }
                user.put("password", v);
            } else {
                if ("mobile".equals(field)) {
                    checkCode(v, change.getString("code"));
                    user.put("mobile", v);
                }
                profile.put(field, v);
            }
        }
    }

    private JSONObject submitAnswers(JSONObject param, JSONObject user) {
        JSONObject round = rounds.get(param.getString("id"));
        if (round == null) {
            throw new Refusal("当前没有进行中的答题");
        }
        JSONObject chosen = param.getJSONObject("data") == null ? new JSONObject() : param.getJSONObject("data");
        int right = 0;
        String[] ids = round.getString("content").split(",");
        for (String id : ids) {
            if (chosen.getString(id) == null) {
                throw new Refusal("请完成所有答题");
            }
            right += chosen.getString(id).equals(seed.getJSONObject("questions").getJSONObject(id).getString("answer")) ? 1 : 0;
        }
        JSONObject d = new JSONObject();
        d.put("right", right);
        d.put("total", ids.length);
        d.put("answers", chosen);
        results.put(param.getString("id") + "/" + (user == null ? "guest" : user.getString("mobile")), d);
        return d;
    }

    private void checkCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
            throw new Refusal("验证码错误");
        }
        codes.remove(mobile);
    }

    private JSONObject signIn(JSONObject user, JSONObject answer, String base) {
        String token = UUID.randomUUID().toString();
        tokens.values().remove(user);
        tokens.put(token, user);
        JSONObject profile = (JSONObject) user.getJSONObject("profile").clone();
        if (profile.getString("portrait").startsWith("/")) {
            profile.put("portrait", base + profile.getString("portrait"));
        }
        JSONObject dp = new JSONObject();
        dp.put("p.token", token);
        dp.put("p.user", JSON.parseObject("{}").fluentPut("profile", profile).fluentPut("distribution", user.get("distribution")));
        dp.put("p.school_grade", seed.get("school_grade"));
        answer.put("dp", dp);
        JSONObject d = new JSONObject();
        d.put("cmd_next", seed.get("cmd_after_login"));
        return d;
    }

    private JSONObject findUser(String mobile) {
        for (Object u : users) {
            if (mobile != null && !mobile.isEmpty() && mobile.equals(((JSONObject) u).getString("mobile"))) {
                return (JSONObject) u;
            }
        }
        return null;
    }

    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A refused request; its message is the answer's msg. */
    private static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    /** The "live" websocket: a login message puts the socket in its room. */
    private class Live extends WebSocketServer {
        volatile boolean started;

        Live(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JSONObject m = JSON.parseObject(message);
            if ("login".equals(m.getString("type"))) {
                conn.setAttachment(m.getString("lid"));
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
            started = true;
        }
    }
}
