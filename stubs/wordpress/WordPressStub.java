// Stand-in for the WordPress site that the app reads (the real one can't be had here): a small
// REST server on this machine that serves GET /wp-json/wp/v2/posts from posts.json beside this file.
package wordpress;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers like WordPress's posts route: {@code categories} (ids, comma-separated) keeps posts in
 * any of them, each {@code include[]} (or {@code include}) keeps only those ids, and {@code
 * per_page} (10 by default) caps the count. Each post's {@code date} is computed from its {@code
 * daysAgo} in the data file, so "today" stays today. Any other path answers 404.
 */
public class WordPressStub {
    /** The port that the app's feed URLs in strings.xml name. */
    public static final int PORT = 18080;
    private static final String DATA = "stubs/wordpress/posts.json";

    private final JsonArray data;
    private final HttpServer server;

    public WordPressStub() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        String body = "{\"code\":\"rest_no_route\"}";
        if (exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().equals("/wp-json/wp/v2/posts")) {
            status = 200;
            body = posts(exchange.getRequestURI().getRawQuery()).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonArray posts(String rawQuery) throws IOException {
        List<String> categories = new ArrayList<>();
        List<String> include = new ArrayList<>();
        int perPage = 10;
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = URLDecoder.decode(pair, "UTF-8").split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            switch (kv[0]) {
                case "categories": for (String c : value.split(",")) categories.add(c.trim()); break;
                case "include[]": case "include": for (String i : value.split(",")) include.add(i.trim()); break;
                case "per_page": perPage = Integer.parseInt(value); break;
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : data) {
            if (result.size() >= perPage) break;
            JsonObject post = element.getAsJsonObject();
            if (!include.isEmpty() && !include.contains(post.get("id").getAsString())) continue;
            if (!categories.isEmpty() && !inAny(post.getAsJsonArray("categories"), categories)) continue;
            post = post.deepCopy();
            long daysAgo = post.remove("daysAgo").getAsLong();
            post.addProperty("date", LocalDate.now().minusDays(daysAgo) + "T10:30:00");
            result.add(post);
        }
        return result;
    }

    private static boolean inAny(JsonArray postCategories, List<String> wanted) {
        for (JsonElement c : postCategories) {
            if (wanted.contains(c.getAsString())) return true;
        }
        return false;
    }
}
