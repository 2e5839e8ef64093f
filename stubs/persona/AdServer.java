/*
 * Stand-in for the ad server of the ads SDK in ads/client/core (no such server can be had): a
 * small HTTP server on 127.0.0.1 that answers the SDK's calls from its state and the request.
 * Apps, ad units, campaigns and offers come from data/ads.json, the files it serves from
 * data/files. Point the SDK at it with Environment.PROD.url = server.url().
 *
 *   POST /api/config                 SDK key and device (JSON) -> token, autoRefresh, ad units
 *   GET  /api/campaigns              campaigns of a placement, less cachedCampaignIds (token)
 *   POST /api/impressions/{id}[/click|/finished]   counts them (token)
 *   GET  /api/canReward/{id}         "true" once per finished impression not yet rewarded, when the
 *                                    placement's campaign is rewarded (rewardAmount > 0)
 *   POST /api/logError               keeps the report
 *   GET  /api/offerwall/{unit}       the offer wall page of an app's offer-wall unit
 *   GET  /api/track/{unit}?appId=    counts a native ad's click, sends on to the app's store page
 *   GET  /files/{name}               a data file, with Range; "{{base}}" in html is this server
 */
package persona;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class AdServer {
    public final File dataDir;
    public final JSONObject data;
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Counts per "started:id", "click:id", "finished:id", "rewarded:id", "track:id". */
    public final Map<String, Integer> counts = new ConcurrentHashMap<>();
    public final List<String> errors = new CopyOnWriteArrayList<>();
    public final List<String> downloads = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AdServer(File dataDir) throws Exception {
        this.dataDir = dataDir;
        data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "ads.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public AdServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public int count(String what, String id) {
        return counts.getOrDefault(what + ":" + id, 0);
    }

    private int add(String what, String id) {
        return counts.merge(what + ":" + id, 1, Integer::sum);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] parts = path.substring(1).split("/");
            Map<String, List<String>> query = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String app = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
            if (parts[0].equals("files") && parts.length == 2) {
                file(ex, parts[1], base);
            } else if (path.equals("/api/config")) {
                JSONObject device = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONObject found = find(data.getJSONArray("apps"), "appId", device.optString("appId"));
                if (found == null) {
                    json(ex, 401, new JSONObject().put("status", "error").put("error", "Unknown appId"));
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, found.getString("appId"));
                json(ex, 200, new JSONObject().put("status", "ok").put("token", token)
                        .put("autoRefresh", found.optBoolean("autoRefresh")).put("items", found.getJSONArray("items")));
            } else if (path.equals("/api/logError")) {
                errors.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                json(ex, 200, new JSONObject().put("status", "ok"));
            } else if (parts.length > 2 && parts[1].equals("offerwall")) {
                offerWall(ex, parts[2], first(query, "appId"), base);
            } else if (parts.length > 2 && parts[1].equals("track")) {
                add("track", parts[2]);
                ex.getResponseHeaders().set("Location", "market://details?id=" + first(query, "appId"));
                send(ex, 302, "text/plain", new byte[0]);
            } else if (app == null) {
                json(ex, 401, new JSONObject().put("status", "error").put("error", "Unauthorized"));
            } else if (path.equals("/api/campaigns")) {
                json(ex, 200, new JSONObject().put("status", "ok").put("campaigns", campaigns(query, base)));
            } else if (parts.length > 2 && parts[1].equals("impressions")) {
                add(parts.length > 3 ? parts[3] : "started", parts[2]);
                json(ex, 200, new JSONObject().put("status", "ok"));
            } else if (parts.length > 2 && parts[1].equals("canReward")) {
                // The SDK asks with its placement id, as it posts its impressions.
                JSONObject campaign = find(data.getJSONArray("campaigns"), "placementId", parts[2]);
                boolean reward = campaign != null && campaign.optInt("rewardAmount") > 0
                        && count("finished", parts[2]) > count("rewarded", parts[2]);
                if (reward) {
                    add("rewarded", parts[2]);
                }
                send(ex, 200, "text/plain", String.valueOf(reward).getBytes(StandardCharsets.UTF_8));
            } else {
                json(ex, 404, new JSONObject().put("status", "error").put("error", "Not found"));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The placement's campaigns not cached yet, up to numOfCampaigns, each with a new impression id. */
    private JSONArray campaigns(Map<String, List<String>> query, String base) throws Exception {
        JSONArray out = new JSONArray();
        int max = Integer.parseInt(first(query, "numOfCampaigns"));
        List<String> cached = query.getOrDefault("cachedCampaignIds", new ArrayList<>());
        JSONArray all = data.getJSONArray("campaigns");
        for (int i = 0; i < all.length() && out.length() < max; i++) {
            JSONObject c = new JSONObject(all.getJSONObject(i).toString().replace("{{base}}", base));
            if (c.optString("placementId").equals(first(query, "placementId")) && !cached.contains(c.getString("id"))) {
                out.put(c.put("impressionId", UUID.randomUUID().toString()));
            }
        }
        return out;
    }

    private void offerWall(HttpExchange ex, String unit, String appId, String base) throws Exception {
        JSONObject app = find(data.getJSONArray("apps"), "appId", appId);
        JSONObject item = app == null ? null : find(app.getJSONArray("items"), "unitId", unit);
        if (item == null || !item.optString("type").equals("offerwall")) {
            send(ex, 404, "text/html", "<html><body>No such offer wall</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder page = new StringBuilder("<html><body><h1>Offers</h1><ul>");
        JSONArray offers = data.getJSONArray("offers");
        for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.getJSONObject(i);
            page.append("<li><a href=\"").append(offer.getString("url")).append("\">").append(offer.getString("title"))
                    .append("</a> +").append(offer.getInt("reward")).append("</li>");
        }
        send(ex, 200, "text/html", page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String name, String base) throws IOException {
        File file = new File(new File(dataDir, "files"), name);
        if (!file.isFile()) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (name.endsWith(".html")) {
            bytes = new String(bytes, StandardCharsets.UTF_8).replace("{{base}}", base).getBytes(StandardCharsets.UTF_8);
        }
        downloads.add(name);
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
        byte[] part = java.util.Arrays.copyOfRange(bytes, Math.min(from, bytes.length), bytes.length);
        send(ex, range == null ? 200 : 206, name.endsWith(".html") ? "text/html" : "application/octet-stream", part);
    }

    private static JSONObject find(JSONArray array, String key, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                out.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return out;
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static void json(HttpExchange ex, int status, JSONObject body) throws Exception {
        send(ex, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }
}
