// Stand-in for the app's API server (not an outside library): a small HTTP server on 127.0.0.1 that
// answers each request with stubs/server/data/<key>.json, key = the "service" parameter (query or
// form body), or the last path segment when there is none. No file gives
// {"rsp_code":"fail","error_code":"no_data","error_msg":"<key>"}. Tests may set answers in memory
// and read the requests that came in. Payment status keys, and pay requests that take the payment
// themselves (balance-type), answer unpaid unless a test sets them. Profile fields sent with
// member.consumerInfoUpdate are kept, and member.consumerFind_v1 answers with them.
// The app reaches it through the OkGo stand-in when the system property "api.server" is url().
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class ApiServer {

    /** System property naming the data folder; without it stubs/server/data is looked for from the working directory up. */
    public static final String DATA_DIR_PROPERTY = "api.server.data";

    /** Keys whose answer is a payment status, or that take a payment from a balance themselves
     *  (gift points to a merchant, gift points for a sign-in repair day); they answer unpaid
     *  unless a test sets their answer. */
    public static final String[] DEFAULT_PAYMENT_STATUS_KEYS = {"findStreetOrderCode",
            "finance.consumer.buyByShell", "finance.consumer.shellSwitchToCount"};

    /** Pay requests: with payment way ZFFS_01/ZFFS_02 (Alipay/WeChat) in their "params" JSON
     *  ("payment_way_key", or "payWay" for orderPay) they only sign an SDK payment and answer as
     *  usual; with any other way (gift points, red packet, coupon) or none the server takes the
     *  payment itself, so they answer unpaid unless a test sets their answer. */
    public static final String[] PAY_REQUEST_KEYS = {"orderPay", "orderPay.handleBeikeMallOrderPay",
            "orderPay.shellRecharge", "orderPay.telephoneRecharge"};

    private static final Pattern SDK_PAY_WAY = Pattern.compile("\"(payment_way_key|payWay)\"\\s*:\\s*\"ZFFS_0[12]\"");

    public static final String UNPAID_ANSWER = "{\"rsp_code\":\"fail\",\"error_code\":\"unpaid\",\"error_msg\":\"订单未支付\"}";

    private final int requestedPort;
    private final File dataDir;
    private HttpServer server;
    private ExecutorService executor;

    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Profile fields the app changed with member.consumerInfoUpdate, as the server keeps them. */
    private final Map<String, String> consumerUpdates = new ConcurrentHashMap<>();
    private final Set<String> paymentStatusKeys = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<RecordedRequest>());

    public ApiServer() {
        this(0);
    }

    /** port 0 takes a free port. */
    public ApiServer(int port) {
        this(port, findDataDir());
    }

    public ApiServer(int port, File dataDir) {
        this.requestedPort = port;
        this.dataDir = dataDir;
        Collections.addAll(paymentStatusKeys, DEFAULT_PAYMENT_STATUS_KEYS);
    }

    public synchronized ApiServer start() throws IOException {
        if (server != null) return this;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", new Handler());
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized int port() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    /** The origin to put in the "api.server" system property, e.g. http://127.0.0.1:18080. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public File getDataDir() {
        return dataDir;
    }

    /** Answers key with this JSON text from now on, before any data file. */
    public void setAnswer(String key, String json) {
        answers.put(key, json);
    }

    public void removeAnswer(String key) {
        answers.remove(key);
    }

    /** Forgets the answers set in memory and the profile changes kept. */
    public void clearAnswers() {
        answers.clear();
        consumerUpdates.clear();
    }

    /** Marks key as a payment status: it answers unpaid unless setAnswer(key, ..) is called. */
    public void addPaymentStatusKey(String key) {
        paymentStatusKeys.add(key);
    }

    /** The requests received so far, oldest first. */
    public List<RecordedRequest> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests received so far for one key (service or last path segment). */
    public List<RecordedRequest> getRequests(String key) {
        List<RecordedRequest> out = new ArrayList<>();
        for (RecordedRequest r : getRequests()) {
            if (r.key.equals(key)) out.add(r);
        }
        return out;
    }

    /** The last request for key, or null. */
    public RecordedRequest lastRequest(String key) {
        List<RecordedRequest> list = getRequests(key);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void clearRequests() {
        requests.clear();
    }

    /** The answer for key, as the server would send it now (to a request without params). */
    public String answerFor(String key) {
        return answerFor(key, Collections.<String, String>emptyMap());
    }

    /** The answer for a request with this key and these params. */
    public String answerFor(String key, Map<String, String> params) {
        String answer = answers.get(key);
        if (answer != null) return answer;
        if (paymentStatusKeys.contains(key)) return UNPAID_ANSWER;
        if (java.util.Arrays.asList(PAY_REQUEST_KEYS).contains(key)) {
            String json = params.get("params");
            if (json == null || !SDK_PAY_WAY.matcher(json).find()) return UNPAID_ANSWER;
        }
        if (dataDir != null && !key.isEmpty() && !key.contains("/") && !key.contains("\\") && !key.startsWith(".")) {
            File f = new File(dataDir, key + ".json");
            if (f.isFile()) {
                try {
                    String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                    return "member.consumerFind_v1".equals(key) ? withConsumerUpdates(text) : text;
                } catch (IOException ignored) {
                }
            }
        }
        return "{\"rsp_code\":\"fail\",\"error_code\":\"no_data\",\"error_msg\":\"" + jsonEscape(key) + "\"}";
    }

    private String withConsumerUpdates(String answer) {
        if (consumerUpdates.isEmpty()) return answer;
        JsonObject root = new JsonParser().parse(answer).getAsJsonObject();
        for (Map.Entry<String, String> e : consumerUpdates.entrySet()) {
            root.getAsJsonObject("data").addProperty(e.getKey(), e.getValue());
        }
        return root.toString();
    }

    /** Keeps the fields of a profile update the server accepted (all but the member id). */
    private void keepConsumerUpdate(String key, Map<String, String> params, String answer) {
        if (!"member.consumerInfoUpdate".equals(key) || params.get("params") == null || !answer.contains("\"succ\"")) return;
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(params.get("params")).getAsJsonObject().entrySet()) {
            if (!"member_id".equals(e.getKey())) consumerUpdates.put(e.getKey(), e.getValue().getAsString());
        }
    }

    /** stubs/server/data from the property, or from the working directory or one of its parents. */
    public static File findDataDir() {
        String prop = System.getProperty(DATA_DIR_PROPERTY);
        if (prop != null && !prop.isEmpty()) return new File(prop);
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/server/data");
            if (candidate.isDirectory()) return candidate;
            dir = dir.getParentFile();
        }
        return new File("stubs/server/data");
    }

    /** One request as it came in. params holds the query parameters and then the body's fields. */
    public static class RecordedRequest {
        public final String method;
        public final String path;
        public final String key;
        public final Map<String, String> params;
        /** file field name to the file names sent under it (multipart bodies). */
        public final Map<String, List<String>> files;
        public final Map<String, String> headers;
        public final String body;

        RecordedRequest(String method, String path, String key, Map<String, String> params,
                        Map<String, List<String>> files, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.key = key;
            this.params = Collections.unmodifiableMap(params);
            this.files = Collections.unmodifiableMap(files);
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (files.isEmpty() ? "" : " files=" + files);
        }
    }

    private class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String method = ex.getRequestMethod();
                String path = ex.getRequestURI().getRawPath();
                Map<String, String> params = new LinkedHashMap<>();
                Map<String, List<String>> files = new LinkedHashMap<>();
                parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
                byte[] body = readAll(ex.getRequestBody());
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                String bodyText = new String(body, StandardCharsets.UTF_8);
                if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
                    parseMultipart(body, contentType, params, files);
                } else if (body.length > 0 && (contentType == null
                        || contentType.toLowerCase().startsWith("application/x-www-form-urlencoded"))) {
                    parseUrlEncoded(bodyText, params);
                }
                String key = params.get("service");
                if (key == null || key.isEmpty()) {
                    key = lastSegment(path);
                }
                Map<String, String> headers = new LinkedHashMap<>();
                Headers h = ex.getRequestHeaders();
                for (String name : h.keySet()) {
                    headers.put(name, h.getFirst(name));
                }
                requests.add(new RecordedRequest(method, path, key, params, files, headers, bodyText));

                String answer = answerFor(key, params);
                keepConsumerUpdate(key, params, answer);
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            } catch (RuntimeException e) {
                byte[] out = ("{\"rsp_code\":\"fail\",\"error_code\":\"stub_error\",\"error_msg\":\""
                        + jsonEscape(String.valueOf(e)) + "\"}").getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, out.length);
                ex.getResponseBody().write(out);
            } finally {
                ex.close();
            }
        }
    }

    private static String lastSegment(String path) {
        if (path == null) return "";
        String p = path;
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return decode(p.substring(p.lastIndexOf('/') + 1));
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(name, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, List<String>> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) return;
        // ISO-8859-1 keeps one char per byte, so offsets map back to the bytes.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = raw.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (raw.startsWith("--", start)) break;
            start = raw.indexOf("\r\n", start);
            if (start < 0) break;
            start += 2;
            int next = raw.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            int headerEnd = raw.indexOf("\r\n\r\n", start);
            if (headerEnd < 0 || headerEnd > next) {
                pos = next + 2;
                continue;
            }
            String partHeaders = raw.substring(start, headerEnd);
            byte[] content = new byte[next - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = null;
            String filename = null;
            for (String line : partHeaders.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                }
            }
            if (name != null) {
                if (filename != null) {
                    List<String> list = files.get(name);
                    if (list == null) {
                        list = new ArrayList<>();
                        files.put(name, list);
                    }
                    list.add(new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    params.put(new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                            new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String line, String param) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(param + "=")) {
                String v = piece.substring(param.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static String jsonEscape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    /** Runs the server alone: ApiServer [port] [dataDir]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = args.length > 1 ? new File(args[1]) : findDataDir();
        ApiServer s = new ApiServer(port, dir).start();
        System.out.println("API stand-in at " + s.url() + " serving " + dir.getAbsolutePath());
        Thread.currentThread().join();
    }
}
