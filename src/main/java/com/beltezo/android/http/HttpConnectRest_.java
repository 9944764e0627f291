/*
 * Sends JSON POST requests and turns the replies into model objects, reporting every failure as an
 * HttpPostException. httpPostWithJSON blocks for the whole exchange, so it has to run off the main
 * thread. Callers then pass the returned body to fromJson along with the class to fill. The one
 * shared instance keeps no per-request state; each call opens its own connection.
 */
package com.beltezo.android.http;

import com.alibaba.fastjson.JSON;
import com.beltezo.android.http.ex.HttpPostException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking JSON-over-HTTP client shared by the biz classes and the finders: one instance.
 */
public class HttpConnectRest_ {

    private static final HttpConnectRest_ INSTANCE = new HttpConnectRest_();

    public static HttpConnectRest_ getInstance_() {
        return INSTANCE;
    }

    /**
     * Posts the fastjson JSON of model (UTF-8, application/json) and returns the reply body.
     */
    public String httpPostWithJSON(String url, Object model) throws HttpPostException {
        // Encoded once, up front, so the exact byte count can be given to fixed-length streaming.
        byte[] body = JSON.toJSONString(model).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // Timeouts are in milliseconds: 15 s to connect and 30 s for reads.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Sends a Content-Length of body.length and streams the body without the connection
            // buffering all of it.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            // Any status outside 200 to 299, such as 404 or 500, becomes an exception that carries
            // that status as its code.
            if (code < 200 || code >= 300) {
                throw new HttpPostException(code, "服务器异常(" + code + ")，请稍后重试");
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads in 4 KB chunks until the end of the stream, so a reply of any length is
            // collected whole.
            for (int n; (n = in.read(b)) != -1; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new HttpPostException(HttpPostException.NETWORK_ERROR, "网络连接失败，请检查网络", e);
        } finally {
            // Runs on success and on failure alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Parses a reply; keys absent from it keep the class's field initializers.
     */
    public <T> T fromJson(String json, Class<T> cls) throws HttpPostException {
        T result;
        try {
            result = JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            throw new HttpPostException(HttpPostException.PARSE_ERROR, "服务器返回数据异常", e);
        }
        // A null parse result also becomes PARSE_ERROR, so callers never receive null.
        if (result == null) {
            throw new HttpPostException(HttpPostException.PARSE_ERROR, "服务器返回数据为空");
        }
        return result;
    }
}
