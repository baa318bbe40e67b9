/*
 * Stand-in for the City Guide web API, which can't be had here. It answers the two calls the app
 * makes, Searchbycityandcategory/<city_id>/<category_id> and Searchbytags/<query>, from
 * businesses.json beside this folder, and serves the photo URLs that file names with photo.png.
 * It listens on loopback as the HTTP proxy of this JVM (http.proxyHost and http.proxyPort), so the
 * hosts written in the app reach it unchanged and it sees their absolute URLs.
 */
package cityguide;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

public class CityGuideServer {
    private final JSONArray businesses;
    private final byte[] photo;
    private final HttpServer server;

    public CityGuideServer(File dir) throws Exception {
        businesses = new JSONArray(new String(Files.readAllBytes(new File(dir, "businesses.json").toPath()),
                StandardCharsets.UTF_8));
        photo = Files.readAllBytes(new File(dir, "photo.png").toPath());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and makes this JVM's plain HTTP requests go through it. */
    public CityGuideServer start() {
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getRawPath().split("/");
            if (path.length == 5 && path[2].equals("Searchbycityandcategory")) {
                answer(exchange, businessesWhere(business -> business.optString("city_id").equals(path[3])
                        && business.optString("category_id").equals(path[4])));
            } else if (path.length == 4 && path[2].equals("Searchbytags")) {
                String tag = URLDecoder.decode(path[3], StandardCharsets.UTF_8);
                answer(exchange, businessesWhere(business -> taggedWith(business, tag)));
            } else if (businessesWhere(business -> business.optString("business_photo")
                    .equals(exchange.getRequestURI().toString())).length() > 0) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, photo);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private JSONArray businessesWhere(Predicate<JSONObject> wanted) throws Exception {
        JSONArray found = new JSONArray();
        for (int i = 0; i < businesses.length(); i++) {
            if (wanted.test(businesses.getJSONObject(i))) {
                found.put(businesses.getJSONObject(i));
            }
        }
        return found;
    }

    private static boolean taggedWith(JSONObject business, String query) {
        for (String tag : business.optString("tags").split(",")) {
            if (tag.trim().equalsIgnoreCase(query.trim())) {
                return true;
            }
        }
        return false;
    }

    private void answer(HttpExchange exchange, JSONArray found) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, new JSONObject().put("business", found).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
