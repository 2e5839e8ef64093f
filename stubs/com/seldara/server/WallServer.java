// Stand-in for the offer wall's server (not to be had here): a small loopback HTTP server answering
// the wall client's calls (session, wall page, ping of a tapped offer, offer completion) from its
// own state and the request; the wall's offers come from offers.json beside this file.
package com.seldara.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class WallServer {
    /** Offer names and rewards, from offers.json; ids are list positions. */
    public final List<String> offerNames = new ArrayList<>();
    public final List<Integer> offerRewards = new ArrayList<>();
    /** Session id to the query of the request that opened it. */
    public final Map<String, Map<String, String>> sessions = new HashMap<>();
    /** Salt of a wall opening to the ids of the offers tapped on it and not yet reported. */
    public final Map<String, List<Integer>> taps = new HashMap<>();
    private final HttpServer server;

    public WallServer(int port) throws IOException {
        for (JsonElement offer : JsonParser.parseReader(new InputStreamReader(WallServer.class.getResourceAsStream(
                "offers.json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("offers")) {
            offerNames.add(offer.getAsJsonObject().get("name").getAsString());
            offerRewards.add(offer.getAsJsonObject().get("reward").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving; returns the base URL. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String salt = query.get("salt");
        boolean known = sessions.containsKey(query.get("app_session_id"));
        if (path.equals("/session")) {
            String id = UUID.randomUUID().toString();
            sessions.put(id, query);
            reply(exchange, 200, "application/json", json(Map.of("session_id", id)));
        } else if (path.equals("/wall") && known && salt != null) {
            StringBuilder html = new StringBuilder("<html><body><h1>Offers</h1>");
            for (int i = 0; i < offerNames.size(); i++) {
                html.append("<p><a href=\"/ping?offer=").append(i).append("&salt=").append(salt).append("\">")
                        .append(offerNames.get(i)).append(" +").append(offerRewards.get(i)).append("</a></p>");
            }
            reply(exchange, 200, "text/html", html.append("</body></html>").toString());
        } else if (path.equals("/ping") && known && salt != null && query.containsKey("offer")) {
            int offer = Integer.parseInt(query.get("offer"));
            if (offer < 0 || offer >= offerNames.size()) {
                reply(exchange, 404, "text/plain", "no such offer");
                return;
            }
            taps.computeIfAbsent(salt, s -> new ArrayList<>()).add(offer);
            reply(exchange, 200, "text/plain", "ok");
        } else if (path.equals("/checkforoffercompletion") && known && salt != null) {
            List<Integer> done = taps.remove(salt);
            int reward = 0;
            for (int offer : done == null ? List.<Integer>of() : done) {
                reward += offerRewards.get(offer);
            }
            reply(exchange, 200, "application/json",
                    json(Map.of("reward", reward, "offers", done == null ? 0 : done.size())));
        } else {
            reply(exchange, known ? 404 : 403, "text/plain", known ? "not found" : "no session");
        }
    }

    private static String json(Object data) {
        return new Gson().toJson(Map.of("status", "ok", "data", data));
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
