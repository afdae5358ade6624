// Stand-in for the vendor's API server, written from the app's calls (not from the real server).
// An HTTP server on 127.0.0.1 with a path -> handler map; each area class (AccountApi, UpdateApi,
// ...) registers its routes in start(). API routes answer {"code","message","data"} with HTTP 200.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    public static final String OK = "0000";
    public static final Gson GSON = new Gson();

    /** A raw route: writes the whole HTTP answer itself. */
    public interface Route {
        void serve(HttpExchange ex) throws IOException;
    }

    /** An API route: gets the JSON body (empty object if none), returns data or throws ApiError. */
    public interface Api {
        Object handle(JsonObject body);
    }

    /** An error answer: HTTP 200 with a code other than "0000". */
    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Data answered with a message of its own (the app shows it) instead of "成功". */
    public static class Reply {
        final String message;
        final Object data;

        public Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    private final HttpServer server;
    private final PrintStream console;
    private final State state;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(HttpServer server, PrintStream console, State state) {
        this.server = server;
        this.console = console;
        this.state = state;
    }

    public static StubServer start(int port, PrintStream console) {
        try {
            State state = State.load(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(http, console, state);
            AccountApi.register(s);
            UpdateApi.register(s);
            RegionApi.register(s);
            StoreApi.register(s);
            DeviceApi.register(s);
            CardApi.register(s);
            PayApi.register(s);
            http.createContext("/", s::dispatch);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8060, System.out);
        System.out.println("stub server listening on http://127.0.0.1:" + s.port() + "/");
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public PrintStream console() {
        return console;
    }

    public void raw(String path, Route route) {
        routes.put(path, route);
    }

    public void api(String path, Api api) {
        routes.put(path, ex -> serveApi(ex, api));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Route route = routes.get(path);
            if (route == null) {
                console.println(ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, "text/plain; charset=utf-8", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (state) {
                route.serve(ex);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace(console);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, Api api) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject answer = new JsonObject();
        try {
            JsonObject body;
            try {
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("请求数据格式错误");
            }
            Object data = api.handle(body);
            answer.addProperty("code", OK);
            answer.addProperty("message", data instanceof Reply ? ((Reply) data).message : "成功");
            answer.add("data", GSON.toJsonTree(data instanceof Reply ? ((Reply) data).data : data));
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("message", e.getMessage());
        }
        console.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> "
                + answer.get("code").getAsString());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    public static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    public static ApiError fail(String message) {
        return new ApiError("1001", message);
    }

    /** The string value of a body member, or null if it is absent or JSON null. */
    public static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e instanceof JsonPrimitive ? e.getAsString() : null;
    }

    /** A JSON object from key, value pairs; null values are left out of the answer. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }
}
