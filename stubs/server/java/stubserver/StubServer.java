// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers the app's API
// (all POST paths of Request_Interface under /api/), serves placeholder images under /img/ and the
// four static pages the app opens in its WebView. State lives in memory, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    /** One API endpoint: returns the data (or a {@link Result}), or throws {@link ApiException}. */
    public interface Handler {
        Object handle(Req r) throws ApiException;
    }

    /** The Java type of ResponseBase.data, used for the data of failure answers. */
    public enum Kind { OBJ, LIST, STRING }

    /** A business failure: answered with HTTP 200 and this body code and message. */
    public static class ApiException extends Exception {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An explicit answer (code, message, data). */
    public static class Result {
        public final int code;
        public final String message;
        public final Object data;

        public Result(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** An uploaded file part, stored under /img/name. */
    public static class FilePart {
        public String field;
        public String fileName;
        /** stored name, set once the request passed the check */
        public String name;
        byte[] data;
    }

    /** A parsed API request. */
    public static class Req {
        public final String path;
        /** every value: form fields, or for multipart the query plus the text parts */
        public final Map<String, String> params;
        /** the values covered by requestCheck: form fields, or for multipart the query */
        public final Map<String, String> signed;
        public final List<FilePart> files;
        final State state;

        Req(String path, Map<String, String> params, Map<String, String> signed, List<FilePart> files, State state) {
            this.path = path;
            this.params = params;
            this.signed = signed;
            this.files = files;
            this.state = state;
        }

        /** The value, or "" when absent. */
        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public boolean has(String key) {
            String v = params.get(key);
            return v != null && !v.isEmpty();
        }

        /** 1-based page number, 1 when absent or not a number. */
        public int page() {
            try {
                return Math.max(1, Integer.parseInt(p("page").trim()));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The user named by uid; a missing, empty or unknown uid fails with "请先登录". */
        public State.User user() throws ApiException {
            State.User u = state.user(p("uid"));
            if (u == null) throw fail(401, "请先登录");
            state.refreshVip(u);
            return u;
        }

        /** The user named by uid, or null. */
        public State.User userOpt() {
            State.User u = state.user(p("uid"));
            if (u != null) state.refreshVip(u);
            return u;
        }

        public FilePart file(String field) {
            for (FilePart f : files) if (f.field.equals(field)) return f;
            return null;
        }
    }

    private static class Route {
        final Kind kind;
        final Handler handler;

        Route(Kind kind, Handler handler) {
            this.kind = kind;
            this.handler = handler;
        }
    }

    private final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService executor;
    private File uploadDir;

    private StubServer(State state) {
        this.state = state;
        UserApi.register(this);
        GoodsApi.register(this);
        OrderApi.register(this);
        AccountApi.register(this);
        PayApi.register(this);
    }

    // ------------------------------------------------------------------ public API

    /** Starts on 127.0.0.1:port (0 = any free port) with the default seed. */
    public static StubServer start(int port) {
        return start(port, null);
    }

    /** Starts with the seed read from seedFile (null = default lookup, see {@link #loadSeed}). */
    public static StubServer start(int port, String seedFile) {
        try {
            StubServer s = new StubServer(loadSeed(seedFile));
            s.bind(port);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/api/" */
    public String baseUrl() {
        return baseUrlNoApi() + "api/";
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrlNoApi() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        if (uploadDir != null) {
            File[] fs = uploadDir.listFiles();
            if (fs != null) for (File f : fs) f.delete();
            uploadDir.delete();
        }
    }

    public static void main(String[] args) {
        int port = 8089;
        String p = System.getProperty("stub.port");
        if (p == null || p.isEmpty()) p = System.getenv("STUB_PORT");
        if (p != null && !p.isEmpty()) port = Integer.parseInt(p.trim());
        StubServer s = start(port, args.length > 0 ? args[0] : null);
        System.out.println(s.baseUrl());
    }

    /**
     * Seed lookup: the given file; else system property stub.seed or env STUB_SEED (a file path);
     * else class path resource "seed.json"; else ./stubs/server/seed.json or ./seed.json.
     */
    static State loadSeed(String seedFile) throws IOException {
        if (seedFile == null || seedFile.isEmpty()) seedFile = System.getProperty("stub.seed");
        if (seedFile == null || seedFile.isEmpty()) seedFile = System.getenv("STUB_SEED");
        if (seedFile != null && !seedFile.isEmpty()) return State.loadFile(seedFile);
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null && Thread.currentThread().getContextClassLoader() != null) {
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream("seed.json");
        }
        if (in != null) return State.load(in);
        for (String f : new String[]{"stubs/server/seed.json", "seed.json"}) {
            if (new File(f).isFile()) return State.loadFile(f);
        }
        throw new IOException("seed.json not found (class path, stub.seed, STUB_SEED, ./stubs/server/seed.json)");
    }

    // ------------------------------------------------------------------ routing helpers

    /** Registers an API path (relative to /api/, case-insensitive). */
    void route(String path, Kind kind, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(kind, handler));
    }

    State st() {
        return state;
    }

    static Result ok(Object data) {
        return new Result(200, "成功", data);
    }

    static Result ok(Object data, String message) {
        return new Result(200, message, data);
    }

    /** For ResponseBase<String>: the same text in message and data. */
    static Result text(String message) {
        return new Result(200, message, message);
    }

    static ApiException fail(int code, String message) {
        return new ApiException(code, message);
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The request's pageSize if it sends one (the app never does), else the seed's (10). */
    int pageSize(Req r) {
        try {
            int n = Integer.parseInt(r.p("pageSize").trim());
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
            // use the default
        }
        return state.settings.pageSize > 0 ? state.settings.pageSize : 10;
    }

    // ------------------------------------------------------------------ HTTP

    private void bind(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        state.baseNoApi = baseUrlNoApi();
        uploadDir = Files.createTempDirectory("stub-uploads").toFile();
    }

    private void handle(HttpExchange ex) {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String lower = raw.toLowerCase(Locale.ROOT);
            if (lower.startsWith("/api/")) {
                api(ex, lower.substring(5));
            } else if (lower.startsWith("/img/")) {
                image(ex, URLDecoder.decode(raw.substring(5), "UTF-8"));
            } else if (lower.startsWith("/sketch/")) {
                sketch(ex, lower.substring(8));
            } else {
                String page = staticPage(lower);
                if (page != null) send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // client gone
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> signed;
        List<FilePart> files = new ArrayList<>();
        Route route = routes.get(path);
        Result result;
        synchronized (state) {
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                signed = query;
                params.putAll(query);
                Map<String, String> parts = new LinkedHashMap<>();
                parseMultipart(body, contentType, parts, files);
                for (Map.Entry<String, String> e : parts.entrySet()) {
                    if (!params.containsKey(e.getKey())) params.put(e.getKey(), e.getValue());
                }
            } else {
                signed = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
                params.putAll(query);
                params.putAll(signed);
            }
            if (route == null) {
                result = new Result(404, "接口不存在", null);
            } else if (!checkOk(ex.getRequestHeaders().getFirst("timeStamp"),
                    ex.getRequestHeaders().getFirst("requestCheck"), signed)) {
                result = failure(route.kind, 403, "请求校验失败");
            } else {
                try {
                    for (FilePart f : files) storeUpload(f);
                    Object o = route.handler.handle(new Req(path, params, signed, files, state));
                    result = o instanceof Result ? (Result) o : ok(o);
                } catch (ApiException e) {
                    result = failure(route.kind, e.code, e.getMessage());
                } catch (RuntimeException e) {
                    // still a JSON body: the app dereferences body() on every HTTP 200
                    e.printStackTrace();
                    result = failure(route.kind, 500, "服务器内部错误");
                }
            }
        }
        System.out.println("[stub] " + path + " " + params.keySet() + " -> " + result.code + " " + result.message);
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", result.code);
        env.put("message", result.message);
        env.put("data", result.data);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** Failure data still matches the Java type: [] for lists, the text for strings, null for beans. */
    private static Result failure(Kind kind, int code, String message) {
        Object data = kind == Kind.LIST ? new ArrayList<>() : kind == Kind.STRING ? message : null;
        return new Result(code, message, data);
    }

    /** md5("k1=v1&k2=v2&...&timeStamp=t") with keys sorted ascending, lowercase hex. */
    static String requestCheck(String timeStamp, Map<String, String> signed) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(signed).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("timeStamp=").append(timeStamp);
        return State.md5(sb.toString());
    }

    private static boolean checkOk(String timeStamp, String check, Map<String, String> signed) {
        if (timeStamp == null || check == null) return false;
        try {
            Long.parseLong(timeStamp.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        return requestCheck(timeStamp.trim(), signed).equalsIgnoreCase(check.trim());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** "a=1&b=2" (also "" and "&a=1"), UTF-8 percent-decoding, '+' as space. */
    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                m.put(k, v);
            }
        }
        return m;
    }

    // ------------------------------------------------------------------ multipart

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> texts,
                                       List<FilePart> files) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = t.substring(9).trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) return;
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start = skipLine(data, start);
            int next = indexOf(data, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                pos = next;
                continue;
            }
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            byte[] content = new byte[Math.max(0, next - contentStart)];
            System.arraycopy(data, contentStart, content, 0, content.length);
            String name = null;
            String fileName = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                }
            }
            if (name != null) {
                if (fileName != null) {
                    FilePart f = new FilePart();
                    f.field = name;
                    f.fileName = fileName;
                    f.data = content;
                    files.add(f);
                }
                else texts.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int skipLine(byte[] d, int i) {
        while (i < d.length && d[i] != '\n') i++;
        return Math.min(d.length, i + 1);
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith(key + "=")) {
                String v = t.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] d, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= d.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (d[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Saves an uploaded file in the temp dir; it is then served under /img/name. */
    private void storeUpload(FilePart f) {
        String ext = "png";
        int dot = f.fileName.lastIndexOf('.');
        if (dot >= 0) {
            String e = f.fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (e.matches("[a-z0-9]{1,5}")) ext = e;
        }
        f.name = "up_" + state.nextId() + "." + ext;
        File file = new File(uploadDir, f.name);
        try {
            Files.write(file.toPath(), f.data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot store upload: " + e, e);
        }
        state.uploads.put(f.name, file);
    }

    // ------------------------------------------------------------------ images and pages

    private void image(HttpExchange ex, String name) throws IOException {
        File f;
        synchronized (state) {
            f = state.uploads.get(name);
        }
        if (f != null && f.isFile()) {
            byte[] bytes;
            try (InputStream in = new FileInputStream(f)) {
                bytes = readAll(in);
            }
            String n = name.toLowerCase(Locale.ROOT);
            String type = n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                    : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp" : "image/png";
            send(ex, 200, type, bytes);
            return;
        }
        // Any name that is not an upload gets a generated 96×96 solid-colour PNG instead of a
        // stored picture, so every /img/ path answers 200 here. The colour comes from the name's
        // hash, with each channel kept in 0x40–0xBF, so the same name always gets the same colour.
        int h = name.hashCode();
        int rgb = (0x40 + ((h >>> 16) & 0x7f)) << 16 | (0x40 + ((h >>> 8) & 0x7f)) << 8 | (0x40 + (h & 0x7f));
        send(ex, 200, "image/png", png(96, 96, rgb));
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int hgt, int rgb) throws IOException {
        byte[] raw = new byte[hgt * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < hgt; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        def.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, hgt);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static String staticPage(String lowerPath) {
        switch (lowerPath) {
            case "/mobile/service_agreement.aspx":
                return html("服务协议", "<p>欢迎使用本商城服务。使用本服务即表示您同意遵守本协议的全部条款。</p>"
                        + "<p>（测试环境占位页面）</p>");
            case "/yszc.html":
                return html("隐私政策", "<p>我们重视您的个人信息保护，仅在提供服务所必需的范围内收集和使用您的信息。</p>"
                        + "<p>（测试环境占位页面）</p>");
            case "/website/help_center.aspx":
                return html("帮助中心", "<p>常见问题：如何下单、如何支付、如何申请售后。</p><p>（测试环境占位页面）</p>");
            case "/website/about.aspx":
                return html("关于我们", "<p>一家专注家具与软装的线上商城。</p><p>（测试环境占位页面）</p>");
            default:
                return null;
        }
    }

    /** /sketch/<gid>.html: the goods description page loaded from GoodBean.sketchUrl. */
    private void sketch(HttpExchange ex, String rest) throws IOException {
        String gid = rest.endsWith(".html") ? rest.substring(0, rest.length() - 5) : rest;
        String page;
        synchronized (state) {
            State.Goods g = state.goods.get(gid);
            if (g == null) {
                page = null;
            } else {
                StringBuilder sb = new StringBuilder();
                for (String img : g.imgs) {
                    sb.append("<img style=\"width:100%\" src=\"").append(state.url(img)).append("\">");
                }
                page = html(g.title, sb.toString());
            }
        }
        if (page == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
