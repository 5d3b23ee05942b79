// Stand-in for the app's backend: an in-memory HTTP server that dispatches by path and answers {code, message, data}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.shuzihulian.lezhanggui.utils.AESUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer {
    public interface Route { JsonObject handle(Req r) throws Exception; }

    public static class Req {
        public final String token;
        public final Map<String, String> params;
        public final JsonObject account; // the caller's person record (null on open paths)
        Req(String token, Map<String, String> params, JsonObject account) {
            this.token = token; this.params = params; this.account = account;
        }
        public String p(String k) { String v = params.get(k); return v == null ? "" : v; }
        public int num(String k, int def) { try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; } }
    }

    public static final Gson GSON = new Gson();
    public final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private HttpServer http;

    public StubServer() throws Exception {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("stub.seed", "stubs/server/stubserver/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject times = db.getAsJsonObject("timeFields");
        for (String t : times.keySet()) for (JsonElement e : table(t)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("daysAgo")) continue;
            String at = String.valueOf(seedTime(o.remove("daysAgo").getAsInt(), o.remove("time").getAsString()));
            for (JsonElement f : times.getAsJsonArray(t)) if (!o.has(f.getAsString())) o.addProperty(f.getAsString(), at);
        }
        AccountRoutes.register(this);
        OrderRoutes.register(this);
        StoreRoutes.register(this);
        PayRoutes.register(this);
        MyRoutes.register(this);
        ManageRoutes.register(this);
        BillRoutes.register(this);
    }

    public static StubServer start(int port) throws Exception {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        System.out.println("stub server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    public void route(String path, Route r) { routes.put(path, r); }

    public void openRoute(String path, Route r) { routes.put(path, r); open.add(path); }

    /** An open HTML page at the path (no envelope), e.g. one the app's WebView loads. */
    public void page(String path, String html) { pages.put(path, html); }

    public String issueToken(JsonObject account) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, account);
        return t;
    }

    public void dropToken(String token) { tokens.remove(token); }

    private void serve(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        if (pages.containsKey(path)) {
            send(ex, "text/html;charset=UTF-8", pages.get(path));
            return;
        }
        JsonObject reply;
        try {
            Map<String, String> params = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            String token = ex.getRequestHeaders().getFirst("token");
            JsonObject account = token == null ? null : tokens.get(token);
            Route r = routes.get(path);
            if (account == null && !open.contains(path)) reply = fail(400, "登录已过期，请重新登录");
            else if (r == null) reply = fail(404, "没有这个接口：" + path);
            else reply = r.handle(new Req(token, params, account));
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, String.valueOf(e));
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + reply.get("code"));
        send(ex, "application/json;charset=UTF-8", reply.toString());
    }

    private static void send(HttpExchange ex, String type, String body) {
        try {
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void form(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    // ---- helpers for routes ----

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "成功");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", msg);
        return o;
    }

    public JsonArray table(String name) { return db.getAsJsonArray(name); }

    public JsonObject merchant() { return db.getAsJsonObject("merchant"); }

    /** Rows of a table whose fields equal the given values; pairs with an empty value are skipped (the app omits them). */
    public List<JsonObject> where(String table, String... fieldValue) {
        List<JsonObject> out = new ArrayList<>();
        rows:
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            for (int i = 0; i < fieldValue.length; i += 2)
                if (fieldValue[i + 1] != null && !fieldValue[i + 1].isEmpty() && !fieldValue[i + 1].equals(str(o, fieldValue[i]))) continue rows;
            out.add(o);
        }
        return out;
    }

    /**
     * Rows of the table that the caller may see, filtered further like where(). The role is the code the app sends:
     * 101 its own orders (rows without a personInfoId: its store's), 102 its group's (stores: its store), 103 its store's,
     * 104 and 105 the whole merchant's.
     */
    public List<JsonObject> mine(String table, Req r, String... fieldValue) {
        int code = r.num("code", r.account.get("code").getAsInt());
        List<JsonObject> out = where(table, fieldValue);
        out.removeIf(o -> !str(o, "sellerId").equals(str(r.account, "sellerId"))
                || code <= 103 && !str(o, "storeId").equals(str(r.account, "storeId"))
                || code == 102 && o.has("groupId") && !str(o, "groupId").equals(str(r.account, "groupId"))
                || code == 101 && o.has("personInfoId") && !str(o, "personInfoId").equals(str(r.account, "personId")));
        return out;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> l = value == null || value.isEmpty() ? new ArrayList<>() : where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** {size, page, count, pageCount, <listKey>: the page'th slice of size} with page (1-based) and size from the request. */
    public static JsonObject page(List<? extends JsonElement> items, Req r, String listKey) {
        int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("size", 20));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) a.add(items.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("size", size);
        d.addProperty("page", page);
        d.addProperty("count", items.size());
        d.addProperty("pageCount", (items.size() + size - 1) / size);
        d.add(listKey, a);
        return d;
    }

    /** One more than the largest numeric value of the field in the table. */
    public String nextId(String table, String field) {
        BigInteger max = BigInteger.ZERO;
        for (JsonElement e : table(table)) {
            String v = str(e.getAsJsonObject(), field);
            if (v.matches("\\d+") && new BigInteger(v).compareTo(max) > 0) max = new BigInteger(v);
        }
        return max.add(BigInteger.ONE).toString();
    }

    /** A copy of a row with the names of its store, group and merchant added. */
    public JsonObject withNames(JsonObject o) {
        JsonObject c = o.deepCopy(), s = find("stores", "storeId", str(o, "storeId")), g = find("groups", "groupId", str(o, "groupId"));
        c.addProperty("storeName", s == null ? "" : str(s, "storeName"));
        c.addProperty("storeAddress", s == null ? "" : str(s, "storeAddress"));
        c.addProperty("groupName", g == null ? "" : str(g, "groupName"));
        c.addProperty("merchantName", str(merchant(), "merchantName"));
        return c;
    }

    /** A person as the app's CashierBean/StaffBean/UserInfoBean read it: names joined, password AES-encrypted. */
    public JsonObject personView(JsonObject p) {
        JsonObject c = withNames(p);
        c.addProperty("password", AESUtils.encrypt(str(p, "password")));
        return c;
    }

    public static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static double num(JsonObject o, String f) {
        String s = str(o, f);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    public static String money(double v) { return String.format("%.2f", v); }

    public static String now() { return String.valueOf(System.currentTimeMillis()); }

    /** Epoch millis of "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; def when empty. */
    public static long millis(String date, long def) throws Exception {
        if (date == null || date.isEmpty()) return def;
        String f = date.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        return new SimpleDateFormat(f).parse(date).getTime();
    }

    /** "yyyy-MM-dd" of epoch millis. */
    public static String day(long millis) { return new SimpleDateFormat("yyyy-MM-dd").format(millis); }

    public static String randomDigits(int n) {
        SecureRandom r = new SecureRandom();
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(r.nextInt(10));
        return b.toString();
    }

    /** daysAgo at HH:mm; a time of today not yet reached is scaled into the part of today that has passed. */
    private static long seedTime(int daysAgo, String hhmm) {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        long midnight = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String[] hm = hhmm.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0])); c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        long t = c.getTimeInMillis();
        return t <= now ? t : midnight + (t - midnight) * (now - midnight) / 86400000L;
    }
}
