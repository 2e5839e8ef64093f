/*
 * Stand-in for the KiwiWall offer-wall server (kiwi.wall.offers.WallClient's "ajax-get-wall"), which
 * can't be had: an HTTP server on 127.0.0.1. It answers the wall request (JSON {hash, sub_id, ...})
 * for an app key listed in wall.json beside this file with one page of its offers, the page taken
 * from the request's "page" parameter, amounts in the app's currency, links filled in by the wall,
 * and the next page's URL while offers remain. An unknown key or an empty sub_id gets HTTP 403;
 * every other path gets 404. Point WallClient.siteUrl at url().
 */
package kiwi;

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
import java.nio.charset.StandardCharsets;

public final class WallServer {
    private final HttpServer http;
    private final JsonObject data;

    private WallServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                WallServer.class.getResourceAsStream("wall.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static WallServer start() {
        try {
            WallServer server = new WallServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The site address, without a trailing slash (as WallClient.siteUrl). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 404;
        JsonObject reply = new JsonObject();
        if (ex.getRequestURI().getPath().equals("/ajax-get-wall") && "POST".equals(ex.getRequestMethod())) {
            JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement app = data.getAsJsonObject("apps").get(req.get("hash").getAsString());
            String sub = req.has("sub_id") ? req.get("sub_id").getAsString().trim() : "";
            if (app == null || sub.isEmpty()) {
                code = 403;
                reply.addProperty("error", "unknown app key or user");
            } else {
                code = 200;
                String query = ex.getRequestURI().getQuery();
                int page = query != null && query.startsWith("page=") ? Integer.parseInt(query.substring(5)) : 1;
                reply = page(app.getAsJsonObject(), page);
            }
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject page(JsonObject app, int page) {
        JsonArray all = data.getAsJsonArray("offers");
        int perPage = data.get("per_page").getAsInt();
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            JsonObject offer = all.get(i).getAsJsonObject().deepCopy();
            offer.addProperty("amount", offer.remove("payout").getAsDouble() * app.get("rate").getAsDouble());
            offer.addProperty("link", "/click/" + offer.get("id").getAsLong() + "/{$API_KEY}/{$USER_ID}");
            rows.add(offer);
        }
        JsonObject offers = new JsonObject();
        offers.add("data", rows);
        if (page * perPage < all.size()) {
            offers.addProperty("next_page_url", url() + "/ajax-get-wall?page=" + (page + 1));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("currency", app.get("currency").getAsString());
        reply.add("offers", offers);
        return reply;
    }
}
