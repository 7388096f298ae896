/*
 * Stand-in for Volley's RequestQueue: sends JSON requests and image loads over HTTP off the main
 * thread and delivers each answer on the main thread. With the system property backend.url set
 * (e.g. http://127.0.0.1:8089), every https://<host>/<path> goes to that base instead.
 */
package com.android.volley;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONObject;

public class RequestQueue {
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpURLConnection open(String url) throws IOException {
        String base = System.getProperty("backend.url");
        if (base != null && url.startsWith("https://")) {
            int slash = url.indexOf('/', "https://".length());
            url = base + (slash < 0 ? "/" : url.substring(slash));
        }
        return (HttpURLConnection) new URL(url).openConnection();
    }

    /**
     * Runs at once, with no start() call, cache or retries; Volley's queue must be started and
     * applies each request's retry policy.
     */
    public void add(final JsonObjectRequest request) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = open(request.getUrl());
                // Any method other than GET goes out as POST; Volley sends PUT, DELETE and its
                // other methods as named.
                connection.setRequestMethod(request.getMethod() == Request.Method.GET ? "GET" : "POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (request.getMethod() != Request.Method.GET && request.body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    deliverError(request, new VolleyError(new NetworkResponse(status)));
                    return;
                }
                final JSONObject response = new JSONObject(
                        new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                mainHandler.post(() -> request.listener.onResponse(response));
            } catch (Exception e) {
                deliverError(request, new VolleyError(e));
            }
        });
    }

    private void deliverError(final JsonObjectRequest request, final VolleyError error) {
        mainHandler.post(() -> request.errorListener.onErrorResponse(error));
    }

    /** Fetches and decodes an image; onLoaded runs on the main thread, and only on success. */
    public void loadBitmap(final String url, final Consumer<Bitmap> onLoaded) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = open(url);
                final Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    byte[] data = in.readAllBytes();
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                if (bitmap != null) {
                    mainHandler.post(() -> onLoaded.accept(bitmap));
                }
            } catch (IOException e) {
                VolleyLog.e("image " + url + ": " + e);
            }
        });
    }
}
