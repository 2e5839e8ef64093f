/*
 * Stand-in for the Youmi offer wall's server (net.youmi.overseas.android.api.YoumiApi), which can't be
 * had: an HTTP server on 127.0.0.1 answering the config, the task pages and the record pages (each a
 * POST of the parameters as a JSON object). The apps, tasks and records come from data.json beside
 * this file; each app user gets a wall user id on its first config request. Replies are
 * {"code", "msg", "data"}: code -5003 for an app id it does not know, -501 for a request without a
 * user, -1300 for a task page past the last one.
 */
package youmi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class YoumiServer {
    private static final Gson GSON = new Gson();
    private static final Type FORM = new TypeToken<Map<String, String>>() {}.getType();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, String> userIds = new HashMap<>();

    private YoumiServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                YoumiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static YoumiServer start() {
        try {
            YoumiServer server = new YoumiServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), FORM);
        q = q == null ? new HashMap<>() : q;
        JsonObject reply;
        synchronized (this) {
            reply = answer(ex.getRequestURI().getPath().substring(1), q);
        }
        byte[] out = GSON.toJson(reply == null ? reply(404, "no such call", null) : reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject answer(String path, Map<String, String> q) {
        String aid = q.getOrDefault("aid", "");
        JsonObject app = null;
        for (JsonElement e : data.getAsJsonArray("apps")) {
            app = e.getAsJsonObject().get("aid").getAsString().equals(aid) ? e.getAsJsonObject() : app;
        }
        if (app == null) {
            return reply(-5003, "unknown app id", null);
        }
        String uid = q.getOrDefault("third_uid", "");
        if (uid.isEmpty()) {
            return reply(-501, "no user id", null);
        }
        switch (path) {
            case "offers/config":
                JsonObject config = new JsonObject();
                config.add("currency_name", app.get("currency_name"));
                config.addProperty("user_id", userIds.computeIfAbsent(aid + "/" + uid, k -> String.valueOf(100001 + userIds.size())));
                return reply(0, "ok", config);
            case "offers/tasks":
                JsonArray tasks = page(data.getAsJsonArray("tasks"), q);
                return tasks.isEmpty() ? reply(-1300, "no more tasks", null) : reply(0, "ok", tasks);
            case "offers/records":
                JsonArray mine = new JsonArray();
                for (JsonElement r : data.getAsJsonArray("records")) {
                    if (r.getAsJsonObject().get("third_uid").getAsString().equals(uid)) {
                        mine.add(r);
                    }
                }
                return reply(0, "ok", page(mine, q));
        }
        return null;
    }

    private static JsonArray page(JsonArray all, Map<String, String> q) {
        int size = Integer.parseInt(q.getOrDefault("page_size", "20"));
        int from = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }
}
