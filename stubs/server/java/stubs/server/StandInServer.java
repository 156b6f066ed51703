package stubs.server;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's back-end: an HTTP server on 127.0.0.1 that answers each HomeApi path
 * (/&lt;url path&gt;/&lt;name&gt;, e.g. /adv/advInfos) with the JSON of its data file
 * (&lt;data dir&gt;/adv/advInfos.json), for GET and POST alike, and a path without a data file with
 * HTTP 404. "{{SERVER}}" in a data file becomes the server's base URL, so image URLs can point at
 * the PNG files it serves from &lt;data dir&gt;/img/. The data dir is the system property
 * "stubs.server.data", else "stubs/server/data".
 * For tests: reply(...) replaces a path's answer until clearReplies(), and requests() lists the
 * requests received.
 * Run: main(port) starts it (port 0 or none = a free port) and prints the base URL.
 */
public class StandInServer {

    /** One request as the server received it. */
    public static class Request {
        public final String method;
        /** The path without the leading "/", e.g. "adv/advInfos". */
        public final String path;
        /** The raw query, or null. */
        public final String query;
        public final String body;
        /** Header names as sent; header(name) looks them up ignoring case. */
        public final Map<String, String> headers;

        Request(String method, String path, String query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        public String header(String name) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    return entry.getValue();
                }
            }
            return null;
        }

        /** The value of a query parameter, decoded, or null. */
        public String param(String name) {
            if (query == null) {
                return null;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (decode(key).equals(name)) {
                    return eq < 0 ? "" : decode(pair.substring(eq + 1));
                }
            }
            return null;
        }

        /** The request's JSON: the body of a POST, the "req" parameter of a GET. */
        public String json() {
            return "POST".equals(method) ? body : param("req");
        }

        @Override
        public String toString() {
            return method + " /" + path + (query != null ? "?" + query : "") + " " + headers + " " + body;
        }
    }

    private static class Reply {
        final int status;
        final String body;
        final long delayMillis;

        Reply(int status, String body, long delayMillis) {
            this.status = status;
            this.body = body;
            this.delayMillis = delayMillis;
        }
    }

    private HttpServer server;

    private ExecutorService executor;

    private final Map<String, Reply> replies = new ConcurrentHashMap<String, Reply>();

    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    public StandInServer() {
    }

    /** Starts a server on the given port (0 = a free port). */
    public StandInServer(int port) throws IOException {
        start(port);
    }

    public synchronized StandInServer start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "StandInServer");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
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

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Answers the path (e.g. "adv/advInfos" or "/adv/advInfos") with this JSON and HTTP 200. */
    public void reply(String path, String json) {
        reply(path, 200, json);
    }

    /** Answers the path with this status and body. */
    public void reply(String path, int status, String body) {
        replies.put(normalize(path), new Reply(status, body, 0));
    }

    /** Answers the path with this JSON and HTTP 200 only after a pause, as a slow back-end. */
    public void reply(String path, String json, long delayMillis) {
        replies.put(normalize(path), new Reply(200, json, delayMillis));
    }

    public void clearReplies() {
        replies.clear();
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<Request>(requests);
        }
    }

    /** The requests received for one path. */
    public List<Request> requests(String path) {
        String normalized = normalize(path);
        List<Request> result = new ArrayList<Request>();
        for (Request request : requests()) {
            if (request.path.equals(normalized)) {
                result.add(request);
            }
        }
        return result;
    }

    public void clearRequests() {
        requests.clear();
    }

    /** The data dir, read at each request. */
    public static File dataDir() {
        return new File(System.getProperty("stubs.server.data", "stubs/server/data"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = normalize(exchange.getRequestURI().getPath());
            String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
            Map<String, String> headers = new LinkedHashMap<String, String>();
            Headers requestHeaders = exchange.getRequestHeaders();
            for (Map.Entry<String, List<String>> entry : requestHeaders.entrySet()) {
                if (entry.getKey() != null && !entry.getValue().isEmpty()) {
                    headers.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    body, headers));

            Reply reply = replies.get(path);
            if (reply != null) {
                try {
                    Thread.sleep(reply.delayMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                send(exchange, reply.status, "application/json;charset=utf-8", fill(reply.body));
                return;
            }
            File dir = dataDir();
            if (path.endsWith(".png")) {
                File image = new File(dir, path);
                if (isInside(dir, image) && image.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                    return;
                }
            } else {
                File data = new File(dir, path + ".json");
                if (isInside(dir, data) && data.isFile()) {
                    String json = new String(Files.readAllBytes(data.toPath()), "UTF-8");
                    send(exchange, 200, "application/json;charset=utf-8", fill(json));
                    return;
                }
            }
            send(exchange, 404, "application/json;charset=utf-8",
                    fill("{\"IsError\":true,\"ErrorCode\":\"404\",\"ErrorMessage\":\"no such API: /" + path + "\"}"));
        } finally {
            exchange.close();
        }
    }

    private byte[] fill(String text) throws UnsupportedEncodingException {
        return text.replace("{{SERVER}}", getBaseUrl()).getBytes("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static boolean isInside(File dir, File file) throws IOException {
        return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
    }

    private static String normalize(String path) {
        String result = path;
        while (result.startsWith("/")) {
            result = result.substring(1);
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = new StandInServer().start(port);
        System.out.println(server.getBaseUrl());
        System.out.println("data: " + dataDir().getAbsolutePath());
        Thread.currentThread().join();
    }
}
