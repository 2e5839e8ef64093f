/*
 * Stand-in for the com.mibera mediation server (it can't be had), on 127.0.0.1: answers the SDK's
 * config request for the apps it holds (their IAP report url and placements per ad type) and
 * adds up their IAP reports per currency. Point SdkConfig.url at configUrl().
 */
package mibera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediationServer {
    /** The port of SdkConfig.url's default, for runs; tests take a free port (0). */
    public static final int PORT = 8790;

    private final HttpServer server;
    private final Map<String, JSONObject> apps = new ConcurrentHashMap<>();
    private final Map<String, Double> totals = new ConcurrentHashMap<>();
    /** The requests taken, as "path?query". */
    public final List<String> log = new CopyOnWriteArrayList<>();

    public MediationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mibera/", this::handle);
        server.start();
    }

    public String configUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mibera/config";
    }

    /** Holds an app with its interstitial and rewarded-video placement keys. */
    public void addApp(String appKey, List<String> interstitials, List<String> videos) {
        try {
            apps.put(appKey, new JSONObject().put("interstitial", new JSONArray(interstitials))
                    .put("video", new JSONArray(videos)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public double total(String appKey, String currency) {
        return totals.getOrDefault(appKey + " " + currency, 0d);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        log.add(path + "?" + query);
        String appKey = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("key=")) {
                appKey = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String reply;
        try {
            JSONObject app = apps.get(appKey);
            if (app == null) {
                status = 404;
                reply = "{\"error\":\"unknown app key\"}";
            } else if (path.equals("/mibera/config")) {
                String iap = configUrl().replace("/config", "/iap");
                reply = new JSONObject(app.toString()).put("api", new JSONObject().put("iap", iap)).toString();
            } else if (path.equals("/mibera/iap")) {
                JSONObject report = new JSONObject(body);
                double total = totals.merge(appKey + " " + report.getString("cur"),
                        Double.parseDouble(report.getString("iap")), Double::sum);
                reply = new JSONObject().put("total", total).toString();
            } else {
                status = 404;
                reply = "{\"error\":\"no such path\"}";
            }
        } catch (JSONException | NumberFormatException e) {
            status = 400;
            reply = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
