package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server (the JDK's HttpServer) that
 * answers each path the native stand-in hands out ("Class/method"), keeping its state in memory
 * (Store), seeded from the JSON files in stubs/server/data. Images are served under /images/.
 * One thread handles every request, so routes need no locking.
 * Run alone: java -cp ... server.StubServer [port]   (default 8080)
 */
public final class StubServer {

    /** One endpoint. */
    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    /** Thrown by a route when the request has no valid token: answered 401 with the session body. */
    public static final class Expired extends RuntimeException {
    }

    /** A reply to a money-moving request and when it was given. */
    private record Answer(long at, Reply reply) {
    }

    /** A request as a route sees it. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final byte[] body;

        Call(HttpExchange exchange, String path) throws IOException {
            this.method = exchange.getRequestMethod();
            this.path = path;
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            this.body = exchange.getRequestBody().readAllBytes();
        }

        /** The body as a JSON object; an empty body gives an empty object. */
        public JSONObject json() throws Exception {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        }

        /** The bearer token of the request, or null. */
        public String token() {
            String header = headers.getOrDefault("authorization", "");
            return header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        }

        /** The account of the bearer token, or Expired. */
        public Store.Account account() {
            Store.Account account = store.byToken(token());
            if (account == null) {
                throw new Expired();
            }
            return account;
        }
    }

    /** An answer: status code, content type and bytes. */
    public static final class Reply {
        public final int code;
        public final String type;
        public final byte[] bytes;

        public Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }

        public static Reply ok(JSONObject body) {
            return of(200, body);
        }

        /** A business refusal: HTTP 200, status false and the reason under key ("errors" on most screens). */
        public static Reply refused(String key, Object reason) {
            return ok(obj("status", false, key, reason));
        }

        public static Reply of(int code, JSONObject body) {
            return new Reply(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public final Store store;
    public final Path dataDir;
    public final Path imageDir;
    /** Every request seen, as "METHOD path", and every log line, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<String> logLines = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Route> routes = new HashMap<>();
    /** A money-moving request again within this time, with the same token, path and body, is a resend. */
    private static final long RESEND_MILLIS = 5000;
    /** The answers of once() routes of the last RESEND_MILLIS, by token, path and body. */
    private final Map<String, Answer> answers = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        this.dataDir = Paths.get(System.getProperty("topup.data", "stubs/server/data"));
        this.imageDir = dataDir.resolveSibling("images");
        this.store = new Store(this);
        new AppRoutes(this);
        new MoneyRoutes(this);
        new AddMoneyRoutes(this);
        new DriveRoutes(this);
        new UserRoutes(this);
        new ChatRoutes(this);
        new LoanRoutes(this);
        new HistoryRoutes(this);
        new MiscRoutes(this);
        new AuthRoutes(this);
        new DashboardRoutes(this);
        new RegisterRoutes(this);
    }

    /** Starts a server on the port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        server.log("listening on " + server.base());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** The base address the native stand-in hands out, ending in '/'. */
    public String base() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A JSON object of the given keys and values (org.json's put throws a checked exception). */
    public static JSONObject obj(Object... keysAndValues) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return object;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * A money-moving route run once per request: Volley resends a request that timed out, so the
     * same token, path and body again within RESEND_MILLIS gets the first answer. Older answers are
     * forgotten.
     */
    public Route once(Route route) {
        return call -> {
            long now = System.currentTimeMillis();
            answers.values().removeIf(answer -> now - answer.at() >= RESEND_MILLIS);
            String key = call.headers.get("authorization") + " " + call.path + " " + new String(call.body, StandardCharsets.UTF_8);
            Answer answer = answers.get(key);
            if (answer == null) {
                answer = new Answer(now, route.handle(call));
                answers.put(key, answer);
            } else {
                log("resent request ignored: " + call.path);
            }
            return answer.reply();
        };
    }

    public void log(String line) {
        logLines.add(line);
        System.out.println("[server] " + line);
    }

    /** Reads data/<name>.json (an object or an array). */
    public Object data(String name) {
        try {
            String text = new String(Files.readAllBytes(dataDir.resolve(name + ".json")), StandardCharsets.UTF_8).trim();
            return text.startsWith("[") ? new JSONArray(text) : new JSONObject(text);
        } catch (Exception e) {
            throw new IllegalStateException("data file " + name, e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(exchange.getRequestMethod() + " " + path);
        Reply reply;
        try {
            Call call = new Call(exchange, path);
            Route route = routes.get(path);
            if (path.startsWith("images/")) {
                reply = image(path.substring(7));
            } else if (route == null) {
                reply = Reply.of(404, obj("message", "Not found: " + path));
            } else {
                reply = route.handle(call);
            }
        } catch (Expired e) {
            reply = Reply.of(401, obj("message", "Unauthenticated.",
                    "errors", obj("session", "Your session has expired. Please log in again.")));
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            reply = Reply.of(500, obj("message", String.valueOf(e.getMessage())));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply image(String name) throws IOException {
        byte[] bytes = store.images.get(name);
        Path file = imageDir.resolve(name);
        if (bytes == null && Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
        }
        return bytes == null ? Reply.of(404, obj("message", "No image " + name))
                : new Reply(200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
    }
}
