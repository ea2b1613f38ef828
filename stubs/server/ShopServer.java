/*
 * Stand-in for the app's shop server: a small working HTTP server on 127.0.0.1 (JDK httpserver and
 * Gson) that keeps its state in memory, seeded from the JSON files in stubs/server/data. It is not
 * the real server; the tests and the README's start command run it on this machine.
 *
 * Every answer is one JSON envelope: {"code":"0","msg":"ok","data":...} on success, else
 * {"code":CODE,"msg":MESSAGE}.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {

    /** One API method: gets the request's parameters, returns the envelope's data. */
    public interface Method {
        Object call(Map<String, String> params) throws ApiException;
    }

    /** A refusal: its code and message go into the envelope. */
    public static class ApiException extends Exception {
        public final String code;

        public ApiException(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new Gson();

    public final File dataDir;
    private final HttpServer http;
    private final Map<String, Method> methods = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> apis = new HashMap<>();

    public ShopServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handleApi);
        http.createContext("/img/", this::handleImage);
        apis.put(ContentApi.class, new ContentApi(this));
        apis.put(OrderApi.class, new OrderApi(this));
        apis.put(UserApi.class, new UserApi(this));
        apis.put(ShareApi.class, new ShareApi(this));
    }

    public ShopServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public <T> T api(Class<T> type) {
        return type.cast(apis.get(type));
    }

    public void method(String name, Method method) {
        methods.put(name, method);
    }

    /** Reads data/fileName with every {server} replaced by this server's address. */
    public Map<String, Object> seed(String fileName) {
        try {
            String text = new String(Files.readAllBytes(new File(dataDir, fileName).toPath()), StandardCharsets.UTF_8);
            return GSON.fromJson(text.replace("{server}", address()), new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (IOException | JsonSyntaxException e) {
            throw new IllegalStateException("cannot read seed " + fileName, e);
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Method method = methods.get(String.valueOf(params.get("method")));
        if (method == null) {
            envelope.put("code", "404");
            envelope.put("msg", "unknown method " + params.get("method"));
        } else {
            try {
                Object data = method.call(params);
                envelope.put("code", "0");
                envelope.put("msg", "ok");
                envelope.put("data", data);
            } catch (ApiException e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                envelope.put("code", "500");
                envelope.put("msg", String.valueOf(e));
            }
        }
        send(exchange, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File file = new File(new File(dataDir.getParentFile(), "img"), name);
        if (file.isFile()) {
            send(exchange, HttpURLConnection.HTTP_OK, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until the process ends: {@code ShopServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = new ShopServer(new File("stubs/server/data"), port).start();
        System.out.println("shop server on " + server.address());
    }
}
