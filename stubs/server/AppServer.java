/*
 * Stand-in for the app's own server (every call of com.dorlavik.moneys.iface.AllInterface), which
 * can't be had: a small HTTP server on 127.0.0.1, plus the location lookup and the update check that
 * the app reaches by full URL ("location", "update") and plain pages for the links it hands out
 * ("page/..."). Lists come from data.json beside this file; users, balances, the marathon, tasks,
 * videos, h5 rewards, withdrawals, feedback and the operation log live in memory. A call that needs a
 * user is answered for the user of the token it sends ("Authorization: Bearer ..."), and refused
 * (401) without a known token; the methods that tests call act on the last login. Replies are the
 * JSON of the bean each call returns; a refused call is HTTP 4xx with {"status":1,"msg":...}, or
 * HTTP 200 with status 1 where the reply bean has a status.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Type FORM = new TypeToken<Map<String, String>>() {}.getType();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<String> operations = new ArrayList<>();
    private String[] location;
    private User lastLogin;

    private static final class User {
        int id, week = 1, signed, guideShown;
        String token, code, invitedBy = "", countryName, countrySimple;
        float balance;
        long lastSign = -1, videoDay = -1;
        final Map<String, String> info = new HashMap<>();
        final Map<Integer, Integer> runDays = new HashMap<>();
        final Map<String, Long> rewardedOn = new HashMap<>();
        final Map<Integer, int[]> views = new HashMap<>(); // video id: views, earned, views today
        final List<JsonObject> withdrawals = new ArrayList<>();
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private AppServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                AppServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject l = data.getAsJsonObject("location");
        location = new String[]{l.get("country").getAsString(), l.get("countryCode").getAsString()};
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static AppServer start() {
        try {
            AppServer server = new AppServer();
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

    /** Signs in (creating the user if needed) as v1/user/login does, and returns the token. */
    public synchronized String login(String email) {
        return signIn(Map.of("email", email)).get("token").getAsString();
    }

    /** The balance of the last login, in points. */
    public synchronized float balance() {
        return lastLogin().balance;
    }

    public synchronized void setBalance(float points) {
        lastLogin().balance = points;
    }

    /** The country the location lookup answers with; a null country makes the lookup fail. */
    public synchronized void setLocation(String country, String countryCode) {
        location = country == null ? null : new String[]{country, countryCode};
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The upLog calls received, each as "type:id". */
    public synchronized List<String> operations() {
        return new ArrayList<>(operations);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = (pair + "=").split("=", 3);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = answer(path, q, body, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Fail f) {
            code = f.code;
            reply = obj("status", 1, "msg", f.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            reply = obj("status", 1, "msg", String.valueOf(e));
        }
        boolean page = path.startsWith("page/");
        byte[] out = (page ? "<html><body><h1>" + path.substring(5) + "</h1></body></html>" : GSON.toJson(reply))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(page ? 200 : code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object answer(String path, Map<String, String> q, String body, String token) {
        switch (path) {
            case "v1/user/login":
                return signIn(GSON.fromJson(body, FORM));
            case "v1/user/countries":
                User known = users.get(need(q, "email"));
                JsonObject countries = known == null ? new JsonObject() : codes(known);
                countries.add("countries", data.get("countries"));
                return countries;
            case "location":
                return location == null ? obj("status", "fail")
                        : obj("status", "success", "country", location[0], "countryCode", location[1], "query", "127.0.0.1");
            case "update":
                Matcher m = Pattern.compile("\\d+").matcher(body);
                if (!m.find())
                    throw new Fail(400, "no version code in the body");
                int have = Integer.parseInt(m.group());
                JsonObject version = copy(data.get("version"));
                return with(with(version, "is_update", have < version.get("latest").getAsInt() ? 1 : 0),
                        "is_must", have < version.get("min").getAsInt() ? 1 : 0);
            case "v1/operate/index":
                operations.add(num(q, "type") + ":" + num(q, "id"));
                return obj("status", 0, "msg", "ok");
            case "v1/feedback/submit":
                if (q.getOrDefault("email", "").isEmpty() || q.getOrDefault("content", "").isEmpty())
                    return obj("status", 1, "msg", "email and content are needed");
                feedback.add(q);
                return obj("status", 0, "msg", "ok");
        }
        if (path.startsWith("page/"))
            return null;
        User u = byToken(token);
        switch (path) {
            case "v1/user/info":
                u.info.putAll(GSON.<Map<String, String>>fromJson(body, FORM));
                return with(with(with(GSON.toJsonTree(u.info).getAsJsonObject(), "status", "success"),
                        "country", u.countryName), "countryCode", u.countrySimple);
            case "v1/user/code-activate":
                User from = null;
                for (User x : users.values())
                    from = x.code.equalsIgnoreCase(need(q, "promo_code")) ? x : from;
                if (from == null || from == u || !u.invitedBy.isEmpty())
                    throw new Fail(400, from == null || from == u ? "invalid promo code" : "a promo code is already activated");
                u.invitedBy = from.code;
                float bonus = data.getAsJsonObject("user").get("promo_bonus").getAsFloat();
                u.balance += bonus;
                from.balance += bonus;
                return new JsonObject();
            case "v1/user/increase-reward":
                JsonElement cap = data.getAsJsonObject("reward_caps").get(String.valueOf(num(q, "type")));
                int point = num(q, "point");
                boolean paid = cap != null && point >= 1 && point <= cap.getAsInt();
                u.balance += paid ? point : 0;
                return obj("status", paid ? 0 : 1, "msg", paid ? "ok" : "no such reward", "balance", u.balance);
            case "v1/balance":
                return u.balance;
            case "v1/balance/methods":
                return with(with(copy(data.get("withdraw")), "status", 0), "msg", "");
            case "v1/balance/use2":
                return withdraw(u, GSON.fromJson(body, FORM));
            case "v1/withdrawal/index":
                return obj("status", 0, "msg", "", "data", u.withdrawals);
            case "v1/tasks/index":
                return list("tasks", t -> u.runDays.containsKey(id(t)) ? null : t);
            case "v1/tasks/runtasks":
                return list("tasks", t -> u.runDays.getOrDefault(id(t), 0) > 0 ? with(t, "duration", u.runDays.get(id(t))) : null);
            case "v1/tasks/reward":
                JsonObject task = find("tasks", num(q, "task_id"));
                if (u.runDays.containsKey(id(task)))
                    throw new Fail(400, "task already installed");
                u.runDays.put(id(task), task.get("duration").getAsInt());
                return pay(u, task);
            case "v1/tasks/runreward":
                JsonObject running = find("tasks", num(q, "task_id"));
                if (u.runDays.getOrDefault(id(running), 0) < 1)
                    throw new Fail(400, "task is not running");
                once(u, "task" + id(running));
                u.runDays.merge(id(running), -1, Integer::sum);
                return pay(u, running);
            case "v1/partners":
                return list("partners", p -> with(p, "app_sub", String.valueOf(u.id)));
            case "v1/videos":
                JsonArray videos = list("videos", v -> {
                    int[] seen = u.views.computeIfAbsent(id(v), k -> new int[3]);
                    boolean open = videoOpen(u, v);
                    return with(with(v, "available", open ? 1 : 0), "pivot",
                            obj("is_available", open, "views", seen[0], "earned", seen[1], "today_views", seen[2]));
                });
                return obj("video_limit", obj("today_viewed", todayViews(u), "limit", data.get("video_limit")), "videos", videos);
            case "v1/videos/update":
                JsonObject video = find("videos", num(q, "id"));
                if (!videoOpen(u, video))
                    throw new Fail(400, "no more views today");
                int[] seen = u.views.get(id(video));
                seen[0]++;
                seen[1] += video.get("award").getAsInt();
                seen[2]++;
                return pay(u, video);
            case "v1/guide/index":
                JsonObject guide = copy(data.get("guide"));
                boolean push = u.guideShown < guide.get("show_count").getAsInt();
                u.guideShown += push ? 1 : 0;
                return with(guide, "is_push", push ? 1 : 0);
            case "v1/safe/progress":
                return progress(u);
            case "v1/safe/checkpoint":
                JsonObject marathon = progress(u);
                if (u.lastSign == today())
                    throw new Fail(400, "already signed today");
                if (num(q, "id") != u.signed + 1)
                    throw new Fail(400, "day " + num(q, "id") + " is not the next day, " + (u.signed + 1));
                float award = marathon.getAsJsonArray("award").get(u.signed).getAsFloat() * (num(q, "isvideo") == 1 ? 2 : 1);
                u.signed++;
                u.lastSign = today();
                u.balance += award;
                return award;
            case "v1/h5/content":
                return list("h5", l -> with(l, "status", u.rewardedOn.getOrDefault("h5" + id(l), -1L) == today() ? 1 : 0));
            case "v1/h5/reward":
                JsonObject link = find("h5", num(q, "id"));
                once(u, "h5" + id(link));
                return pay(u, link);
            case "v1/concat/index":
                return list("contacts", c -> c.get("show").getAsInt() == 1 ? c : null);
        }
        throw new Fail(404, "no such call: " + path);
    }

    private JsonObject signIn(Map<String, String> form) {
        String email = need(form, "email");
        User u = users.get(email);
        if (u == null) {
            u = new User();
            u.id = users.size() + 1;
            u.token = UUID.randomUUID().toString();
            u.code = "MN" + (1000 + u.id);
            users.put(email, u);
        }
        if (form.containsKey("country_name")) {
            u.countryName = form.get("country_name");
            u.countrySimple = form.get("country_simple");
        }
        lastLogin = u;
        JsonObject flags = data.getAsJsonObject("user");
        return with(with(with(codes(u), "point", (int) u.balance), "is_toast", flags.get("is_toast")),
                "isshow", flags.get("isshow"));
    }

    private static JsonObject codes(User u) {
        return obj("token", u.token, "first_promo_code", u.code, "second_promo_code", u.invitedBy);
    }

    private JsonObject withdraw(User u, Map<String, String> form) {
        JsonObject w = data.getAsJsonObject("withdraw");
        float money = Float.parseFloat(need(form, "money"));
        boolean offered = false;
        for (JsonElement n : w.getAsJsonArray("nominals"))
            offered |= n.getAsFloat() == money;
        int cost = (int) (w.get("rate").getAsInt() * money);
        String refused = !offered ? "unknown amount" : form.getOrDefault("data", "").isEmpty() ? "no payout account"
                : u.balance < cost ? "insufficient balance" : null;
        if (refused != null)
            return obj("status", 1, "msg", refused);
        u.balance -= cost;
        u.withdrawals.add(0, obj("amount", money, "phone", form.get("data"), "state", "pending",
                "created_at", LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
        return obj("status", 0, "msg", "ok");
    }

    private boolean videoOpen(User u, JsonObject v) {
        int[] seen = u.views.computeIfAbsent(id(v), k -> new int[3]);
        return todayViews(u) < data.get("video_limit").getAsInt() && seen[2] < v.get("limit").getAsInt();
    }

    private int todayViews(User u) {
        int n = 0;
        for (int[] seen : u.views.values()) {
            seen[2] = u.videoDay == today() ? seen[2] : 0;
            n += seen[2];
        }
        u.videoDay = today();
        return n;
    }

    /** The marathon as the caller stands; a finished week starts again the day after. */
    private JsonObject progress(User u) {
        JsonObject s = copy(data.get("marathon"));
        int max = s.getAsJsonArray("award").size();
        if (u.signed == max && u.lastSign < today()) {
            u.signed = 0;
            u.week++;
        }
        int[] signStatus = new int[max];
        for (int i = 0; i < u.signed; i++)
            signStatus[i] = 1;
        return with(with(with(with(with(with(s, "current", u.signed), "max", max), "number_week", u.week),
                "status", u.lastSign == today() ? 1 : 0), "sign_status", signStatus), "sign_num", u.signed);
    }

    private User byToken(String token) {
        for (User u : users.values())
            if (("Bearer " + u.token).equals(token))
                return u;
        throw new Fail(401, "no known token");
    }

    private User lastLogin() {
        if (lastLogin == null)
            throw new Fail(401, "nobody is logged in");
        return lastLogin;
    }

    private static void once(User u, String key) {
        if (u.rewardedOn.getOrDefault(key, -1L) == today())
            throw new Fail(400, "already rewarded today");
        u.rewardedOn.put(key, today());
    }

    private static float pay(User u, JsonObject item) {
        u.balance += item.get("award").getAsFloat();
        return item.get("award").getAsFloat();
    }

    private JsonArray list(String name, Function<JsonObject, JsonObject> each) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(name)) {
            JsonObject o = each.apply(copy(e));
            if (o != null)
                out.add(o);
        }
        return out;
    }

    private JsonObject find(String list, int id) {
        for (JsonElement e : data.getAsJsonArray(list))
            if (id(e.getAsJsonObject()) == id)
                return e.getAsJsonObject();
        throw new Fail(404, "no " + list + " item " + id);
    }

    /** A copy of a data item, its links that start with "/" made absolute on this server. */
    private JsonObject copy(JsonElement item) {
        JsonObject o = item.getAsJsonObject().deepCopy();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().startsWith("/"))
                e.setValue(GSON.toJsonTree(url() + e.getValue().getAsString().substring(1)));
        return o;
    }

    private static int id(JsonObject item) {
        return item.get("id").getAsInt();
    }

    private static long today() {
        return LocalDate.now().toEpochDay();
    }

    private static JsonObject with(JsonObject o, String key, Object value) {
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            with(o, (String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    private static String need(Map<String, String> q, String key) {
        String v = q == null ? null : q.get(key);
        if (v == null || v.isEmpty())
            throw new Fail(400, key + " is needed");
        return v;
    }

    private static int num(Map<String, String> q, String key) {
        return Integer.parseInt(need(q, key));
    }
}
