package platform;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the tracking platform's HTTP API, which cannot be had here. It listens on a
 * loopback port, keeps its state in memory, seeded from seed.json beside it, and answers the
 * endpoints that the app's jobs call from that state: reads filter by their parameters, writes
 * change the state, so what a job sends shows up afterwards. start() also points the app at it
 * through the setting "track.baseUrl".
 */
public class PlatformServer {
    /** A request as the handlers see it: its query or form parameters, JSON body and account. */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();
        public JsonObject body;
        /** The JSON body whatever its kind (a list, say). */
        public JsonElement json;
        public Map<String, Object> account;
        HttpExchange exchange;
    }

    /** Answers one endpoint; what it returns is sent as JSON. */
    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    private static PlatformServer instance;
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Handler> publicRoutes = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    /** Session token → account id; a new login of the account ends its earlier session. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Ended session token → the reason given to whoever still uses it. */
    private final Map<String, String> endedSessions = new HashMap<>();
    public List<Map<String, Object>> accounts;
    public List<Map<String, Object>> devices;
    public List<Map<String, Object>> alarms;
    public List<Map<String, Object>> fences;
    private String seedJson;
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> tasks = new ArrayList<>();
    public final List<Map<String, Object>> shares = new ArrayList<>();

    /** Starts the server once per process (later calls restore the seed state) and returns its base URL. */
    public static synchronized String start() {
        try {
            if (instance == null) {
                instance = new PlatformServer();
            }
            instance.reset();
            String url = "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/";
            System.setProperty("track.baseUrl", url);
            return url;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static PlatformServer get() {
        return instance;
    }

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        publicRoutes.put("POST /login", this::login);
        routes.put("GET /rest/user/info", call -> ok(map("riskUserName", call.account.get("riskUserName"))));
        MineRoutes.register(this);
        MineScreensRoutes.register(this);
        AccountRoutes.register(this);
        DeviceSettingRoutes.register(this);
        ReportRoutes.register(this);
        EventRoutes.register(this);
        TaskRoutes.register(this);
        VehicleMapRoutes.register(this);
        ManagerRoutes.register(this);
        FenceRoutes.register(this);
        ReplayRoutes.register(this);
        AlarmRoutes.register(this);
        CardRoutes.register(this);
        PlanRoutes.register(this);
        LogRoutes.register(this);
        HomeListRoutes.register(this);
        DeviceListRoutes.register(this);
        ImeiCheckRoutes.register(this);
        server.start();
    }

    /** Adds an endpoint ("METHOD /path") that only a logged-in session may call. */
    public void route(String endpoint, Handler handler) {
        routes.put(endpoint, handler);
    }

    /** The next call of this endpoint fails with a server error; later calls are answered as before. */
    public synchronized void failOnce(String endpoint) {
        Handler handler = routes.get(endpoint);
        routes.put(endpoint, call -> {
            routes.put(endpoint, handler);
            throw new IllegalStateException("The platform is unavailable");
        });
    }

    @SuppressWarnings("unchecked")
    public synchronized void reset() throws IOException {
        try (InputStream in = PlatformServer.class.getResourceAsStream("seed.json")) {
            seedJson = new String(readAll(in), StandardCharsets.UTF_8);
        }
        accounts = (List<Map<String, Object>>) seed("accounts");
        devices = (List<Map<String, Object>>) seed("devices");
        alarms = (List<Map<String, Object>>) seed("alarms");
        fences = (List<Map<String, Object>>) seed("fences");
        sessions.clear();
        endedSessions.clear();
        feedback.clear();
        tasks.clear();
        shares.clear();
    }

    /** A fresh copy of the seed's entry under this key. */
    public Object seed(String key) {
        return GSON.fromJson(seedJson, Map.class).get(key);
    }

    public synchronized Map<String, Object> account(String field, Object value) {
        for (Map<String, Object> account : accounts) {
            if (String.valueOf(value).equals(String.valueOf(account.get(field)))) {
                return account;
            }
        }
        return null;
    }

    /** Ends the account's sessions; whoever still uses one is told the reason (a 401). */
    public synchronized void endSessions(String accountId, String reason) {
        sessions.entrySet().removeIf(session -> {
            if (session.getValue().equals(accountId)) {
                endedSessions.put(session.getKey(), reason);
                return true;
            }
            return false;
        });
    }

    private Object login(Call call) {
        Map<String, Object> account = account("userName", call.params.get("userName"));
        if (account == null || !passwordHash(account).equals(call.params.get("password"))) {
            return map("resultBean", map("code", 1, "result", "Wrong account or password"));
        }
        endSessions(String.valueOf(account.get("accountId")), "UNIQUE_LOGIN");
        String token = UUID.randomUUID().toString();
        sessions.put(token, String.valueOf(account.get("accountId")));
        call.exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/");
        Map<String, Object> bean = map("resultBean", map("code", 0, "result", "ok"));
        for (String field : new String[]{"userId", "accountId", "accountName", "accountType", "deviceLogin", "demo"}) {
            bean.put(field, account.get(field));
        }
        bean.put("realUserId", account.get("userId"));
        return bean;
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call();
            call.exchange = exchange;
            parse(exchange.getRequestURI().getRawQuery(), call.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("form")) {
                parse(new String(body, StandardCharsets.UTF_8), call.params);
            } else if (body.length > 0) {
                call.json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
                call.body = call.json.isJsonObject() ? call.json.getAsJsonObject() : null;
            }
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            Handler handler = publicRoutes.get(key);
            if (handler == null) {
                handler = routes.get(key);
                if (handler == null && (handler = routes.get(key.replaceFirst("/[^/]+$", "/{}"))) != null) {
                    // A route ending in "/{}" takes the path's last part as the parameter "{}".
                    call.params.put("{}", key.substring(key.lastIndexOf('/') + 1));
                }
                if (handler == null) {
                    // An endpoint whose path ends in its "id" parameter, such as "GET /rest/event/{id}".
                    handler = routes.get(key.substring(0, key.lastIndexOf('/')) + "/{id}");
                    call.params.put("id", key.substring(key.lastIndexOf('/') + 1));
                }
                if (handler == null) {
                    // A route ending in "*" takes any last path segment (an id).
                    handler = routes.get(key.substring(0, key.lastIndexOf('/') + 1) + "*");
                }
                for (int i = 1, parts = key.split("/").length; handler == null && i < parts - 1; i++) {
                    // A route with "*" for a path segment in between (an IMEI, say) takes any segment there.
                    String[] segments = key.split("/");
                    segments[i] = "*";
                    handler = routes.get(String.join("/", segments));
                }
                if (handler == null) {
                    send(exchange, 404, map("code", 404, "result", "No such endpoint: " + key));
                    return;
                }
                String token = cookie(exchange);
                String accountId = sessions.get(token);
                if (accountId == null) {
                    String reason = endedSessions.get(token);
                    if (reason != null) {
                        exchange.getResponseHeaders().add("REASON", reason);
                    }
                    send(exchange, 401, map("code", 401, "result", reason == null ? "Not logged in" : reason));
                    return;
                }
                call.account = account("accountId", accountId);
            }
            send(exchange, 200, handler.handle(call));
        } catch (RuntimeException e) {
            send(exchange, 500, map("code", 500, "result", String.valueOf(e)));
        }
    }

    private static String cookie(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("SESSION=")) {
                    return part.trim().substring("SESSION=".length());
                }
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int code, Object reply) throws IOException {
        // A file's bytes go as they are; anything else as JSON.
        byte[] bytes = reply instanceof byte[] ? (byte[]) reply : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The platform's envelope for a successful read: code 0 and the data. */
    public static Map<String, Object> ok(Object data) {
        return map("code", 0, "result", "ok", "data", data);
    }

    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The MD5 that the account's password travels as: the stored one once it was changed. */
    public static String passwordHash(Map<String, Object> account) {
        Object changed = account.get("passwordMd5");
        return changed != null ? String.valueOf(changed) : md5(String.valueOf(account.get("password")));
    }
}
