/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers each endpoint from data.json beside it and from the follows
 * it records. The app reaches it with -Dbackend.url=http://127.0.0.1:<port>.
 * Run alone: java backend.StubBackend [port] (default 8089).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubBackend {
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final JSONObject users;
    private final List<JSONObject> posts = new ArrayList<>();
    /** Bearer token to the user ids it follows. */
    private final Map<String, Set<String>> follows = new HashMap<>();

    private StubBackend(int port) throws IOException, JSONException {
        JSONObject data;
        try (InputStream in = StubBackend.class.getResourceAsStream("data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        users = data.getJSONObject("users");
        JSONArray all = data.getJSONArray("posts");
        for (int index = 0; index < all.length(); index++) {
            posts.add(all.getJSONObject(index));
        }
        posts.sort((a, b) -> Long.compare(b.optLong("timeStamp"), a.optLong("timeStamp")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port, or on a free one for 0. */
    public static StubBackend start(int port) throws IOException, JSONException {
        return new StubBackend(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub backend at " + backend.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("uploads/users/")) {
                try (InputStream image = StubBackend.class.getResourceAsStream(path)) {
                    if (image == null) {
                        fail(exchange, 404);
                    } else {
                        send(exchange, 200, "image/png", image.readAllBytes());
                    }
                }
                return;
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
            JSONObject answer = new JSONObject().put("error", false);
            if (path.equals("follow_user")) {
                if (token == null || token.equals("null")) {
                    fail(exchange, 401);
                    return;
                }
                Set<String> followed = follows.computeIfAbsent(token, key -> new HashSet<>());
                if (body.getString("action").equals("1")) {
                    followed.add(body.getString("id"));
                } else if (body.getString("action").equals("2")) {
                    followed.remove(body.getString("id"));
                }
            } else if (path.equals("get_user_profile")) {
                String id = exchange.getRequestURI().getQuery().replaceFirst("^id=", "");
                answer.put("userInfo", profile(id, token));
            } else if (path.equals("get_profile_posts")) {
                answer.put("feed", profilePosts(body.getString("uid"), body.getInt("tab")));
            } else if (path.startsWith("get_") && path.endsWith("posts")) {
                answer.put("feed", feed(path.contains("Img") ? "image" : "video", body.getJSONObject("filter")));
            } else {
                fail(exchange, 404);
                return;
            }
            sendJson(exchange, 200, answer);
        } catch (JSONException | RuntimeException e) {
            fail(exchange, 400);
        }
    }

    /** Posts of the type and language, older than lastPostId when given, newest first. */
    private JSONArray feed(String type, JSONObject filter) throws JSONException {
        String language = filter.getString("languageCode");
        long before = filter.has("lastPostId") ? filter.getLong("lastPostId") : Long.MAX_VALUE;
        JSONArray feed = new JSONArray();
        for (JSONObject post : posts) {
            if (feed.length() < PAGE_SIZE && post.getString("type").equals(type)
                    && post.getString("lang").equals(language) && post.getLong("timeStamp") < before) {
                feed.put(entry(post));
            }
        }
        return feed;
    }

    /** Tab 0: the user's own posts; tab 1: the posts they liked. */
    private JSONArray profilePosts(String uid, int tab) throws JSONException {
        JSONArray likes = users.getJSONObject(uid).getJSONArray("likes");
        Set<String> liked = new HashSet<>();
        for (int index = 0; index < likes.length(); index++) {
            liked.add(likes.getString(index));
        }
        JSONArray feed = new JSONArray();
        for (JSONObject post : posts) {
            if (tab == 0 ? post.getString("uid").equals(uid) : liked.contains(post.getString("id"))) {
                feed.put(entry(post));
            }
        }
        return feed;
    }

    private JSONObject entry(JSONObject post) throws JSONException {
        JSONObject author = users.getJSONObject(post.getString("uid"));
        return new JSONObject()
                .put("id", post.getString("id"))
                .put("status", post.get("status"))
                .put("name", author.getString("name"))
                .put("timeStamp", post.getLong("timeStamp"))
                .put("url", post.getString("url"))
                .put("image", post.getString("image"))
                .put("profilePic", author.getString("pic"))
                .put("uid", post.getString("uid"));
    }

    private JSONObject profile(String id, String token) throws JSONException {
        JSONObject user = users.getJSONObject(id);
        int postCount = 0;
        for (JSONObject post : posts) {
            if (post.getString("uid").equals(id)) {
                postCount++;
            }
        }
        int followers = user.getInt("followers");
        for (Set<String> followed : follows.values()) {
            if (followed.contains(id)) {
                followers++;
            }
        }
        return new JSONObject()
                .put("userName", user.getString("userName"))
                .put("profileHandlerName", user.getString("name"))
                .put("profileStatus", user.getString("status"))
                .put("about", user.getString("about"))
                .put("location", user.getString("location"))
                .put("website", user.getString("website"))
                .put("lang", user.getString("lang"))
                .put("dob", user.getString("dob"))
                .put("profilePicture", user.getString("pic"))
                .put("postCount", postCount)
                .put("followersCount", followers)
                .put("followingCount", user.getInt("following"))
                .put("followed", token != null && follows.getOrDefault(token, new HashSet<>()).contains(id));
    }

    private static void fail(HttpExchange exchange, int status) throws IOException {
        send(exchange, status, "application/json", "{\"error\":true}".getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject json) throws IOException {
        send(exchange, status, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
