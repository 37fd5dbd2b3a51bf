/*
 * Stand-in for the app's back end (the PHP pages under android_codes/), a server that cannot be had
 * here: a small HTTP server on loopback that keeps its users in memory and answers from that state.
 * Start it alone: java -cp target/classes backend.BackEnd PORT VERSION_CODE [name:status:points:todayPoints:notification ...]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackEnd {

    public static final int CLICKS_A_DAY = 6;
    public static final int VIDEO_POINTS = 10;
    public static final int INTERSTITIAL_POINTS = 5;

    public static class User {
        public String status = "active";
        public int points;
        public int todayPoints;
        public String pointsDate = "";
        public int clicks;
        public String clickDate = "";
        public String notification = "old";
    }

    public volatile int versionCode;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final HttpServer server;

    public BackEnd(int port, int versionCode) throws IOException {
        this.versionCode = versionCode;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/android_codes/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackEnd backEnd = new BackEnd(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        for (int i = 2; i < args.length; i++) {
            String[] fields = args[i].split(":");
            User user = backEnd.user(fields[0]);
            user.status = fields[1];
            user.points = Integer.parseInt(fields[2]);
            user.todayPoints = Integer.parseInt(fields[3]);
            user.pointsDate = day(0);
            user.notification = fields[4];
        }
        System.out.println("back end on http://localhost:" + backEnd.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The user of that name, added with no points when new. */
    public synchronized User user(String name) {
        return users.computeIfAbsent(name, n -> new User());
    }

    /** Today's date (offset 0) or another day's, as the app writes it. */
    public static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = parse(exchange.getRequestURI().getRawQuery());
        fields.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String page = exchange.getRequestURI().getPath().substring("/android_codes/".length());
        String name = fields.containsKey("uns") ? fields.get("uns") : fields.getOrDefault("username", "");
        User user = users.get(name);
        List<String> rows = new ArrayList<>();
        String answer = null; // the list pages answer every user's rows as an array
        switch (page) {
            case "Api.php":
                for (Map.Entry<String, User> entry : users.entrySet()) {
                    rows.add(object("username", entry.getKey(), "point", String.valueOf(entry.getValue().points)));
                }
                break;
            case "Api_click.php":
                for (Map.Entry<String, User> entry : users.entrySet()) {
                    User row = entry.getValue();
                    boolean overLimit = row.clickDate.equals(day(0)) && row.clicks >= CLICKS_A_DAY;
                    rows.add(object("username", entry.getKey(), "btndate", overLimit ? day(1) : row.clickDate));
                }
                break;
            case "todaypt_api.php":
                for (Map.Entry<String, User> entry : users.entrySet()) {
                    User row = entry.getValue();
                    rows.add(object("uname", entry.getKey(), "tdate", row.pointsDate, "tpoints", String.valueOf(row.todayPoints)));
                }
                break;
            case "noti_api.php":
                for (Map.Entry<String, User> entry : users.entrySet()) {
                    rows.add(object("uname", entry.getKey(), "noti_status", entry.getValue().notification));
                }
                break;
            case "fcm_token.php":
                answer = object("msg", user != null ? "1" : "0", "version_code", String.valueOf(versionCode),
                        "status", user != null ? user.status : "unknown");
                break;
            case "notif.php":
                if (user != null) {
                    user.notification = "seen";
                }
                answer = user != null ? "1" : "0";
                break;
            case "btclick.php":
                if (user != null) {
                    if (!user.clickDate.equals(day(0))) {
                        user.clickDate = day(0);
                        user.clicks = 0;
                    }
                    user.clicks++;
                }
                answer = user != null ? "1" : "0";
                break;
            case "points.php":
            case "ptinter.php":
                if (user != null) {
                    if (!user.pointsDate.equals(day(0))) {
                        user.pointsDate = day(0);
                        user.todayPoints = 0;
                    }
                    int credit = "interstitial_ad".equals(fields.get("ad_type")) ? INTERSTITIAL_POINTS : VIDEO_POINTS;
                    user.points += credit;
                    user.todayPoints += credit;
                }
                answer = user != null ? "1" : "0";
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        if (answer == null) {
            answer = "[" + String.join(",", rows) + "]";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] keyValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static String object(String... keysAndValues) {
        List<String> members = new ArrayList<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            members.add(quote(keysAndValues[i]) + ":" + quote(keysAndValues[i + 1]));
        }
        return "{" + String.join(",", members) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
