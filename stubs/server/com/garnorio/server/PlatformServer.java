// Stand-in for the platform's server (the real one can't be had here): a plain JDK HTTP server
// with its state in memory. Each request is a form POST to /api/<path>; each answer is
// {"code":0,"msg":"...","data":...}, or a non-zero code with the error's message.
package com.garnorio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class PlatformServer {
    public static final int NOT_LOGGED_IN = 401;
    public static final int BAD_REQUEST = 400;

    /** One request's handler: returns the answer's data, or throws an error answer. */
    public interface Api {
        Object handle(Call call) throws ApiException;
    }

    public static class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer that is a web page, sent as it is rather than as JSON. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** A request's parameters, with the user its token belongs to. */
    public static class Call {
        public final Map<String, String> params;
        public final Store.User user;

        Call(Map<String, String> params, Store.User user) {
            this.params = params;
            this.user = user;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public String require(String key, String message) throws ApiException {
            String value = get(key).trim();
            if (value.isEmpty()) {
                throw new ApiException(BAD_REQUEST, message);
            }
            return value;
        }

        public int getInt(String key, int defaultValue) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public Store.User requireUser() throws ApiException {
            if (user == null) {
                throw new ApiException(NOT_LOGGED_IN, "请先登录");
            }
            return user;
        }
    }

    public final Store store = new Store();
    private final Map<String, Api> routes = new ConcurrentHashMap<String, Api>();
    private HttpServer http;

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    /** Starts on the port (0 for a free one) with every area's requests. */
    public static PlatformServer start(int port) throws Exception {
        PlatformServer server = new PlatformServer();
        AccountApi.register(server);
        BindApi.register(server);
        OneKeyApi.register(server);
        UserCenterApi.register(server);
        PayApi.register(server);
        AuthApi.register(server);
        CommunityApi.register(server);
        WebApi.register(server);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/api/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address to put in the SDK config's server_url. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        try {
            Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                params.putAll(parseForm(query));
            }
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            Api api = routes.get(path);
            if (api == null) {
                throw new ApiException(404, "unknown request " + path);
            }
            Object data;
            synchronized (store) {
                data = api.handle(new Call(params, store.byToken(params.get("token"))));
            }
            if (data instanceof Page) {
                send(exchange, "text/html", ((Page) data).html);
                return;
            }
            answer.put("code", 0);
            answer.put("msg", "ok");
            answer.put("data", data);
        } catch (ApiException e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (Exception e) {
            answer.put("code", 500);
            answer.put("msg", String.valueOf(e));
        }
        send(exchange, "application/json", Json.write(answer));
    }

    private static void send(HttpExchange exchange, String type, String body) {
        try {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception ignored) {
            exchange.close();
        }
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String form) throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    public static void main(String[] args) throws Exception {
        PlatformServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("platform server stand-in at " + server.getUrl());
    }
}
