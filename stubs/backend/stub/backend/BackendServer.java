// Stand-in for the app's own backend server, for local runs and tests only. It answers the API
// paths the app calls, from a JSON data file plus whatever the app sends while it runs. It binds
// to the loopback interface on a free port, and it is not the real service.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Same order as the app's BaseBaoBuilder.FORMAT_SIGN. */
    public static final String SIGN_FORMAT = "timestamp=%s&token=%s&unionId=%s";
    /** System property that holds the HMAC key; the app's native signer reads the same one. */
    public static final String SIGN_KEY_PROPERTY = "app.sign.key";

    /**
     * Route flags: OPEN = the app may call it without a sign header, LOGIN = needs a valid token,
     * SIGNED = a successful answer carries a top-level "sign" made by signer (the wallet's answers).
     */
    static final int OPEN = 1, LOGIN = 2, SIGNED = 4;
    /** The request carries another service's token (authLogin): its sign is over no token and union id. */
    static final int FOREIGN_TOKEN = 8;

    interface Handler {
        Object handle(Req q);
    }

    static final class Route {
        final int flags;
        final Handler handler;

        Route(int flags, Handler handler) {
            this.flags = flags;
            this.handler = handler;
        }
    }

    /** A refusal in the app's error shape: a code other than "000000" plus a message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A file's bytes, answered as they are (no JSON envelope) with their content type. */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** One request: path, headers and all parameters (query, form and JSON body merged). */
    static final class Req {
        final String path;
        final Headers headers;
        final JsonObject p;
        /** Error-code prefix the app uses: "F" on the customer side, "h" on the agent side. */
        final String prefix;
        Auth.User user;

        Req(String path, Headers headers, JsonObject p) {
            this.path = path;
            this.headers = headers;
            this.p = p;
            this.prefix = "C_USER".equals(header("clientType")) ? "F" : "h";
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }

        /** First non-blank parameter among the names, as text; null when none is given. */
        String str(String... names) {
            for (String n : names) {
                JsonElement e = p.get(n);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) {
                    return e.getAsString().trim();
                }
            }
            return null;
        }

        int num(int def, String... names) {
            String s = str(names);
            try {
                return s == null ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A parameter as a list of texts: an array gives its items, a single value gives itself. */
        List<String> strs(String name) {
            List<String> out = new ArrayList<>();
            JsonElement e = p.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonPrimitive() && !x.getAsString().trim().isEmpty()) out.add(x.getAsString().trim());
                }
            } else if (str(name) != null) {
                out.add(str(name));
            }
            return out;
        }

        String need(String name, String message) {
            String v = str(name);
            if (v == null) throw new ApiError("-1", message);
            return v;
        }
    }

    final JsonObject data;
    /** The data file's folder; the files the stand-in serves (files/...) are kept under it. */
    final Path dir;
    final Map<String, JsonArray> tables = new HashMap<>();
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Auth auth = new Auth(this);
    /** Adds the top-level "sign" to the answers of SIGNED routes (set by Routes). */
    java.util.function.Consumer<JsonObject> signer = out -> { };
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private long nextId = 1000;

    private BackendServer(Path dataFile, int port) throws IOException {
        dir = dataFile.toAbsolutePath().getParent();
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        // Working copies: the lists from the file, to which the app's own submissions are added.
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getValue().isJsonArray()) tables.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
        }
        auth.register();
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on the loopback interface with a free port chosen by the system. */
    public static BackendServer start(Path dataFile) throws IOException {
        return new BackendServer(dataFile, 0);
    }

    /** Starts on the loopback interface; port 0 picks a free port. */
    public static BackendServer start(Path dataFile, int port) throws IOException {
        return new BackendServer(dataFile, port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Usage: BackendServer [dataFile] [port]; the data file defaults to stubs/backend/data.json. */
    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/backend/data.json");
        BackendServer s = start(file, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.baseUrl());
        System.out.flush();
    }

    // ------------------------------------------------------------------ routing

    void on(int flags, Handler h, String... paths) {
        for (String p : paths) routes.put(p, new Route(flags, h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI());
        int status = 200;
        JsonObject out;
        Object result = null;
        try {
            JsonObject params = params(ex);
            Route r = routes.get(path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
            if (r == null) {
                status = 404;
                System.out.println("[backend]   -> 404 no route answers " + path);
                out = reply("404", "接口不存在: " + path, null);
            } else {
                synchronized (this) {
                    Req q = new Req(path, ex.getRequestHeaders(), params);
                    checkSign(q, r);
                    q.user = auth.current(q, (r.flags & LOGIN) != 0);
                    result = r.handler.handle(q);
                    out = result instanceof Raw ? null : reply("000000", "成功", hideOwner(gson.toJsonTree(result)));
                    if ((r.flags & SIGNED) != 0) signer.accept(out);
                }
            }
        } catch (ApiError e) {
            System.out.println("[backend]   -> " + e.code + " " + e.getMessage());
            out = reply(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = reply("-1", "服务异常", null);
        }
        byte[] body = result instanceof Raw ? ((Raw) result).bytes : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", result instanceof Raw ? ((Raw) result).type : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Removes the internal "_owner" marker from an answer (the answer is a copy of the stored rows). */
    private static JsonElement hideOwner(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().remove("_owner");
            e.getAsJsonObject().entrySet().forEach(x -> hideOwner(x.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(BackendServer::hideOwner);
        }
        return e;
    }

    private static JsonObject reply(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null && !data.isJsonNull()) o.add("data", data);
        return o;
    }

    /** Query parameters, then a form or JSON body, merged into one object. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        addForm(p, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.isEmpty()) return p;
        if (type.startsWith("multipart/form-data")) {
            addParts(p, new String(buf.toByteArray(), StandardCharsets.ISO_8859_1), type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            return p;
        }
        if (type.contains("x-www-form-urlencoded") || !(body.startsWith("{") || body.startsWith("\""))) {
            addForm(p, body);
            return p;
        }
        try {
            JsonElement e = new JsonParser().parse(body);
            // A body built from an already serialised object arrives as a JSON string.
            if (e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) e = new JsonParser().parse(e.getAsString());
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) p.add(x.getKey(), x.getValue());
            }
        } catch (RuntimeException bad) {
            throw new ApiError("-1", "请求格式错误");
        }
        return p;
    }

    /**
     * The parts of a multipart/form-data body (read byte for byte as ISO-8859-1): a text part as its
     * UTF-8 text, a file part as {fileName, contentType, size, base64}.
     */
    private static void addParts(JsonObject p, String body, String boundary) {
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) continue;
            String headers = part.substring(0, head);
            byte[] content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!file.find()) {
                p.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                continue;
            }
            JsonObject f = new JsonObject();
            f.addProperty("fileName", new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            f.addProperty("contentType", headers.replaceAll("(?is).*content-type:\\s*([^\r\n]+).*", "$1").trim());
            f.addProperty("size", content.length);
            f.addProperty("base64", java.util.Base64.getEncoder().encodeToString(content));
            p.add(name.group(1), f);
        }
    }

    private static void addForm(JsonObject p, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            p.addProperty(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    // ------------------------------------------------------------------ request signing

    /**
     * A present sign header is always checked; a missing one is refused unless the route is OPEN
     * (the app sends no sign on the calls it builds with isNeedAuth = false).
     */
    private static void checkSign(Req q, Route r) {
        boolean present = q.headers.containsKey("sign");
        if (!present && (r.flags & OPEN) != 0) return;
        boolean own = (r.flags & FOREIGN_TOKEN) == 0;
        String expect = sign(q.header("timestamp"), own ? q.header("Authorization") : "", own ? q.header("unionId") : "");
        byte[] given = q.header("sign").getBytes(StandardCharsets.UTF_8);
        if (expect.isEmpty() || !MessageDigest.isEqual(expect.getBytes(StandardCharsets.UTF_8), given)) {
            throw new ApiError("G00403", "签名校验失败");
        }
    }

    /** Uppercase hex HMAC-SHA256 of the sign string; "" when the key property is not set. */
    public static String sign(String timestamp, String token, String unionId) {
        String key = System.getProperty(SIGN_KEY_PROPERTY);
        if (key == null || key.isEmpty()) return "";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] h = mac.doFinal(String.format(SIGN_FORMAT, timestamp, token, unionId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ data helpers

    JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** Rows a request may see: shared rows from the data file, and the caller's own stored rows. */
    List<JsonObject> rows(String table, Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            String owner = text(o, "_owner");
            if (owner == null || (q.user != null && owner.equals(q.user.unionId))) out.add(o);
        }
        return out;
    }

    /**
     * Visible rows of a table that match every spec "param1|param2=field". A blank parameter does
     * not filter. Field "*" means a keyword search over the row's texts. An array field matches when
     * it holds one of the values, and an empty array matches everything (e.g. "all cities").
     */
    List<JsonObject> filter(Req q, String table, String... specs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table, q)) {
            boolean ok = true;
            for (String spec : specs) {
                String[] s = spec.split("=");
                List<String> want = new ArrayList<>();
                for (String name : s[0].split("\\|")) want.addAll(q.strs(name));
                if (!want.isEmpty() && !matches(row, s[1], want)) ok = false;
            }
            if (ok) out.add(row);
        }
        return out;
    }

    private static boolean matches(JsonObject row, String field, List<String> want) {
        if (field.equals("*")) {
            for (String w : want) {
                boolean hit = false;
                for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                    if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().toLowerCase(Locale.ROOT)
                            .contains(w.toLowerCase(Locale.ROOT))) hit = true;
                }
                if (!hit) return false;
            }
            return true;
        }
        JsonElement v = row.get(field);
        if (v == null || v.isJsonNull()) return false;
        if (v.isJsonArray()) {
            if (v.getAsJsonArray().size() == 0) return true;
            for (JsonElement x : v.getAsJsonArray()) if (want.contains(x.getAsString())) return true;
            return false;
        }
        return v.isJsonPrimitive() && want.contains(v.getAsString());
    }

    /** The app's page shape: records, total, size, current, pages (current/pageNum/pageNo, size/pageSize). */
    static JsonObject page(Req q, List<JsonObject> rows) {
        int current = Math.max(1, q.num(1, "current", "pageNum", "pageNo"));
        int size = Math.min(100, Math.max(1, q.num(10, "size", "pageSize")));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) records.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", rows.size());
        o.addProperty("size", size);
        o.addProperty("current", current);
        o.addProperty("pages", (rows.size() + size - 1) / size);
        return o;
    }

    JsonObject find(String table, Req q, String field, String value) {
        for (JsonObject o : rows(table, q)) if (value != null && value.equals(text(o, field))) return o;
        return null;
    }

    /** Adds a row made by the caller, owned by the signed-in user when there is one. */
    JsonObject store(String table, Req q, JsonObject row) {
        if (q.user != null) row.addProperty("_owner", q.user.unionId);
        if (!row.has("createTime")) row.addProperty("createTime", now());
        table(table).add(row);
        return row;
    }

    synchronized String newId(String prefix) {
        return prefix + (++nextId);
    }

    /** Copy of a row with extra names for existing fields, given as "newName=oldName". */
    static JsonObject alias(JsonObject row, String... pairs) {
        JsonObject o = row.deepCopy();
        for (String pair : pairs) {
            String[] s = pair.split("=");
            if (row.has(s[1])) o.add(s[0], row.get(s[1]));
        }
        return o;
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** Sorts in place by a field: as numbers when both values are numbers, else as text. */
    static List<JsonObject> sorted(List<JsonObject> rows, String field, boolean desc) {
        Comparator<JsonObject> c = (a, b) -> {
            String x = String.valueOf(text(a, field)), y = String.valueOf(text(b, field));
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
        rows.sort(desc ? c.reversed() : c);
        return rows;
    }

    static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }

    static String now() {
        return date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(millis));
    }
}
