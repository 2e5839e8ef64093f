/*
 * Stand-in for the Offertoro wall server, which can't be had: an HTTP server on 127.0.0.1 for the
 * apps and offers in offers.json beside this file. "offers" (app_id, secret, user_id) answers the
 * app's currency and its offers, payouts in that currency, each URL leading back here with
 * "[USER_ID]" for the wall to fill in; "missing" (app_id, user_id; a multipart form with offer_id,
 * request, response) records a missing-offer claim and answers its status; "click/<offer id>" (the
 * offers' URLs: app_id, user_id, gaid) records the click and answers a plain page naming the offer.
 * An unknown app, a wrong secret or no user gets HTTP 403 with {"error": ...}. Point
 * SdkContext.baseUrl at url().
 */
package offertoro;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OfferServer {
    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*)\r\n$", Pattern.DOTALL);
    private final HttpServer http;
    private final JsonObject data;
    private final List<Map<String, String>> claims = new ArrayList<>();
    private final List<Map<String, String>> clicks = new ArrayList<>();

    private OfferServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                OfferServer.class.getResourceAsStream("offers.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static OfferServer start() {
        try {
            OfferServer server = new OfferServer();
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

    /** The claims received, each with its user_id, offer_id, request and response. */
    public synchronized List<Map<String, String>> claims() {
        return new ArrayList<>(claims);
    }

    /** The clicks received, each with its offer_id, app_id, user_id and gaid. */
    public synchronized List<Map<String, String>> clicks() {
        return new ArrayList<>(clicks);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = (pair + "=").split("=", 3);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String path = ex.getRequestURI().getPath();
        JsonElement app = data.getAsJsonObject("apps").get(q.getOrDefault("app_id", ""));
        int code = 200;
        JsonObject reply = new JsonObject();
        JsonObject clicked = path.startsWith("/click/") ? offer(path.substring(7)) : null;
        if (app == null || q.getOrDefault("user_id", "").isEmpty()
                || path.equals("/offers") && !app.getAsJsonObject().get("secret").getAsString().equals(q.get("secret"))) {
            code = 403;
            reply.addProperty("error", "unknown app or user");
        } else if (path.equals("/offers")) {
            reply = offers(app.getAsJsonObject(), q.get("app_id"));
        } else if (path.equals("/missing") && "POST".equals(ex.getRequestMethod())) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> claim = new HashMap<>();
            claim.put("user_id", q.get("user_id"));
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                Matcher m = PART.matcher(part);
                if (m.find()) {
                    claim.put(m.group(1), m.group(2));
                }
            }
            reply.addProperty("status", claim(claim));
        } else if (clicked != null) {
            q.put("offer_id", clicked.get("id").getAsString());
            synchronized (this) {
                clicks.add(q);
            }
            byte[] page = ("<html><body><h1>" + clicked.get("name").getAsString()
                    + "</h1><p>Your click is recorded. Complete the offer to earn its reward.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
            return;
        } else {
            code = 404;
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject offers(JsonObject app, String appId) {
        JsonArray offers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject().deepCopy();
            long id = offer.get("id").getAsLong();
            offer.addProperty("payout", offer.remove("usd").getAsDouble() * app.get("rate").getAsDouble());
            offer.addProperty("url", url() + "click/" + id + "?app_id=" + appId + "&user_id=[USER_ID]");
            offers.add(offer);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("currency", app.get("currency").getAsString());
        reply.add("offers", offers);
        return reply;
    }

    /** "success" for a claim on one of the offers with a request, else why not. */
    private synchronized String claim(Map<String, String> claim) {
        if (claim.getOrDefault("request", "").isBlank()) {
            return "missing_request";
        }
        if (offer(claim.get("offer_id")) == null) {
            return "unknown_offer";
        }
        claims.add(claim);
        return "success";
    }

    /** The offer in offers.json with this id, or null. */
    private JsonObject offer(String id) {
        for (JsonElement e : data.getAsJsonArray("offers")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
