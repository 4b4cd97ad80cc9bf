/*
 * Replacement for the HTTP client EasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls.
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.zhouyou.http.callback.CallBackProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * A post request: form fields, posted on a worker thread, answered on the main thread.
 * The system property yunzhuanwang.server (e.g. http://127.0.0.1:8080) takes the place of the
 * scheme, host and port of every url the app addresses to its fixed 203.0.113.x servers.
 */
public class PostRequest {
    private final String url;
    private final StringBuilder form = new StringBuilder();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        try {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public void execute(final CallBackProxy<?, ?> proxy) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(() -> {
            try {
                Object result = proxy.parse(post());
                main.post(() -> proxy.deliver(result));
            } catch (IOException | JsonParseException e) {
                main.post(() -> proxy.fail(e));
            } finally {
                worker.unsubscribe();
            }
        });
    }

    private String post() throws IOException {
        String server = System.getProperty("yunzhuanwang.server");
        String target = server == null ? url : url.replaceFirst("^http://203\\.0\\.113\\.\\d+(:\\d+)?", server.replaceAll("/$", ""));
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
