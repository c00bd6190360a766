// Stand-in for every remote server the app and its SDK call (the game portal, the SDK's account and
// pay server, the pay pages, the tracking endpoint): one small HTTP server on loopback, built on the JDK's
// com.sun.net.httpserver. Each answer is computed from the request and the server's own State.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {

    /** Answers one request from its form and query fields. */
    public interface Action {
        String answer(Map<String, String> form);
    }

    public final State state = new State();
    private final Map<String, Action> actions = new ConcurrentHashMap<>();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        PortalActions.register(this);
        SdkActions.register(this);
        LoginActions.register(this);
        BindActions.register(this);
        TrackingActions.register(this);
        PayActions.register(this);
        GooglePlayActions.register(this);
        ShareActions.register(this);
        AccountActions.register(this);
        http.start();
    }

    /** Starts on a free loopback port. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void handle(String path, Action action) {
        actions.put(path, action);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Action action = actions.get(path);
        int code = 200;
        String body;
        if (action == null) {
            code = 404;
            body = "{\"result\":false,\"error\":\"unknown path " + path + "\"}";
        } else {
            Map<String, String> form = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), form);
            parse(readAll(exchange.getRequestBody()), form);
            body = action.answer(form);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void parse(String text, Map<String, String> form) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
