package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the training platform's backend, which can't be had here. Plain JDK HTTP server
 * plus Gson: it serves each path under /app/ that the app calls (form POST) in the app's envelope
 * {success, message, entity}, keeps its state in memory, seeded from stubs/seed.json, and serves
 * the files in stubs/files under /files/. Every answer is computed from that state and the
 * request. It does not check the request signature.
 * <p>
 * Alone: see README; tests start it in-process on the free port that the build reserves.
 */
public class StubServer {

    /** One endpoint: returns a JsonElement (sent as JSON), a String (HTML) or a {@link Raw}. */
    public interface Api {
        Object handle(Req req) throws Exception;
    }

    /** A refusal that the envelope carries as success=false with this message. */
    public static class Failure extends RuntimeException {
        public Failure(String message) {
            super(message);
        }
    }

    /** Bytes with their content type. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** The request: path, form or query fields, uploaded files, and the user its token names. */
    public class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String param(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** The user that the token names, or null. */
        public JsonObject userOrNull() {
            Integer id = tokens.get(param("token", ""));
            return id == null ? null : find("users", "id", id);
        }

        /** The user that the token names; refuses the request without one. */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new Failure("请先登录");
            }
            return u;
        }

        public int userId() {
            return user().get("id").getAsInt();
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, Api> prefixRoutes = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** The paths served since the last reset, in order. */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Codes sent "by SMS", by mobile number; nothing is sent, they are logged and kept here. */
    public final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private final File seedFile;
    private final File filesDir;
    public JsonObject data;
    private HttpServer server;

    public StubServer(File seedFile, File filesDir) {
        this.seedFile = seedFile;
        this.filesDir = filesDir;
        reset();
        AccountApi.register(this);
        LoginApi.register(this);
        HomeApi.register(this);
        CourseApi.register(this);
        DownloadApi.register(this);
        ProfileApi.register(this);
        ExamApi.register(this);
        TrainApi.register(this);
        ShopApi.register(this);
    }

    /** Puts the state back to the seed data and forgets tokens and codes. */
    public synchronized void reset() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed data not readable: " + seedFile, e);
        }
        tokens.clear();
        codes.clear();
        calls.clear();
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    /** An endpoint for every path that starts with the prefix (the exact routes go first). */
    public void routePrefix(String prefix, Api api) {
        prefixRoutes.put(prefix, api);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A server over the project's seed data file and files folder (settings stub.seed, stub.files). */
    public static StubServer create() {
        return new StubServer(new File(System.getProperty("stub.seed", "stubs/seed.json")),
                new File(System.getProperty("stub.files", "stubs/files")));
    }

    /** Starts alone on the port that the setting stub.port gives (8080 by default). */
    public static void main(String[] args) throws IOException {
        int port = create().start(Integer.parseInt(System.getProperty("stub.port", "8080")));
        System.out.println("stub backend on http://127.0.0.1:" + port
                + " (run the app with -Dgardarix.host=http://127.0.0.1:" + port + ")");
    }

    // ---- envelope and state helpers, for the Api classes ----

    public static JsonObject ok(Object entity) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.add("entity", entity instanceof JsonElement ? (JsonElement) entity : GSON.toJsonTree(entity));
        return o;
    }

    public static JsonObject ok(Object entity, String message) {
        JsonObject o = ok(entity);
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The rows of a table whose field equals the value (compared as text). */
    public synchronized List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && !o.get(field).isJsonObject()
                    && !o.get(field).isJsonArray() && o.get(field).getAsString().equals(String.valueOf(value))) {
                rows.add(o);
            }
        }
        return rows;
    }

    public synchronized JsonObject find(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row with the next free id and returns that id. */
    public synchronized int insert(String table, JsonObject row) {
        int id = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                id = Math.max(id, o.get("id").getAsInt());
            }
        }
        row.addProperty("id", id + 1);
        table(table).add(row);
        return id + 1;
    }

    /** One page (1-based) of rows, with the page entity the app's PageEntity reads. */
    public static JsonObject page(List<? extends JsonElement> rows, Req req, String listName) {
        int size = req.intParam("page.pageSize", req.intParam("pageSize", 10));
        int current = req.intParam("page.currentPage", req.intParam("currentPage", 1));
        int total = (rows.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", current);
        page.addProperty("pageSize", size);
        page.addProperty("totalPageSize", total);
        page.addProperty("totalResultSize", rows.size());
        page.addProperty("first", current == 1);
        page.addProperty("last", current >= total);
        JsonObject entity = new JsonObject();
        entity.add(listName, list);
        entity.add("page", page);
        return entity;
    }

    public synchronized String newToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public synchronized String issueCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        System.out.println("[stub] code for " + mobile + ": " + code);
        return code;
    }

    public static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file of the files folder, for paths served outside /files/ (e.g. /manual.pdf). */
    public Raw file(String name) throws IOException {
        File f = new File(filesDir, name);
        return new Raw(Files.probeContentType(f.toPath()), Files.readAllBytes(f.toPath()));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req req = new Req(path);
        Object answer;
        try {
            readQuery(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
            } else {
                readQuery(new String(body, StandardCharsets.UTF_8), req.params);
            }
            Api api = routes.get(path.replaceAll("/{2,}", "/"));
            for (Map.Entry<String, Api> e : prefixRoutes.entrySet()) {
                if (api == null && path.startsWith(e.getKey())) {
                    api = e.getValue();
                }
            }
            if (api != null) {
                synchronized (this) {
                    answer = api.handle(req);
                }
            } else if (path.startsWith("/files/") && new File(filesDir, path.substring(7)).isFile()) {
                File f = new File(filesDir, path.substring(7));
                answer = new Raw(Files.probeContentType(f.toPath()), Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
        } catch (Failure f) {
            answer = fail(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail("服务器错误: " + e);
        }
        System.out.println("[stub] " + path + " " + req.params.keySet());
        calls.add(path);
        if (answer instanceof Raw) {
            Raw raw = (Raw) answer;
            send(ex, 200, raw.type == null ? "application/octet-stream" : raw.type, raw.bytes);
        } else if (answer instanceof String) {
            send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void readQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into fields and files. */
    private static void readMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                req.files.put(name.group(1), bytes);
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
