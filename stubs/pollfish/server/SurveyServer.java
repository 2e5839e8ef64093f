/*
 * Stand-in for the survey SDK's server (com.pollfish), which cannot be reached here: a small HTTP
 * server on 127.0.0.1 that answers from a data folder (apps.json, the survey pages, assets/) and
 * the request. It hands a known app's survey page and asset list, serves the assets, takes the
 * endpoint calls listed in apps.json and error reports, and keeps what it took, in order.
 * Point the SDK at it with Pollfish.baseUrl = server.start().
 */
package pollfish.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public final class SurveyServer {
    private final Path data;
    private HttpServer server;

    /** The endpoint calls taken (their JSON bodies). */
    public final List<JSONObject> endpointCalls = Collections.synchronizedList(new ArrayList<>());
    /** The error reports taken (their JSON bodies). */
    public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());

    public SurveyServer(Path data) {
        this.data = data;
    }

    /** Listens on a free port of 127.0.0.1; returns the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "survey-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v1/".length());
        try {
            if (path.startsWith("assets/")) {
                Path asset = data.resolve(path).normalize();
                if (!asset.startsWith(data.resolve("assets")) || !Files.isRegularFile(asset)) {
                    answer(exchange, 404, "not found");
                } else {
                    answer(exchange, 200, Files.readAllBytes(asset));
                }
                return;
            }
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.equals("report")) {
                reports.add(body);
                answer(exchange, 200, "{}");
                return;
            }
            JSONObject apps = new JSONObject(Files.readString(data.resolve("apps.json")));
            JSONObject app = apps.getJSONObject("apps").optJSONObject(body.optString("api_key"));
            if (app == null) {
                answer(exchange, 401, "{\"error\":\"unknown api key\"}");
            } else if (path.equals("configuration")) {
                answer(exchange, 200, configuration(app, "http://" + exchange.getRequestHeaders().getFirst("Host")));
            } else if (path.startsWith("endpoint/")
                    && listed(apps.getJSONArray("endpoints"), path.substring("endpoint/".length()))) {
                endpointCalls.add(body);
                answer(exchange, 200, "{}");
            } else {
                answer(exchange, 404, "{\"error\":\"no such endpoint\"}");
            }
        } catch (JSONException e) {
            answer(exchange, 400, "{\"error\":\"bad request\"}");
        }
    }

    /** The app's survey page, and its assets with URLs back to this server. */
    private String configuration(JSONObject app, String base) throws IOException, JSONException {
        JSONArray assets = new JSONArray();
        JSONArray names = app.getJSONArray("assets");
        for (int i = 0; i < names.length(); i++) {
            String name = names.getString(i);
            boolean image = name.matches("(?i).*\\.(png|jpe?g|gif|webp)");
            assets.put(new JSONObject()
                    .put("url", base + "/v1/assets/" + name)
                    .put("cache_path", "/" + name)
                    .put("type", image ? 1 : 0));
        }
        return new JSONObject()
                .put("content", Files.readString(data.resolve(app.getString("page"))))
                .put("assets", assets)
                .put("clear_cache", app.optBoolean("clear_cache"))
                .put("video_color", app.optString("video_color", "#000000"))
                .toString();
    }

    private static boolean listed(JSONArray names, String name) {
        for (int i = 0; i < names.length(); i++) {
            if (names.optString(i).equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        answer(exchange, code, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
