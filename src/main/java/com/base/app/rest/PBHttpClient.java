/*
 * Performs HTTP GET requests and returns each response body as one string, either blocking the
 * caller or on a shared thread pool. For the asynchronous path, the worker thread reads the
 * response and posts a message to a Handler, and that Handler calls the OnRequestListener's
 * onComplete or onError on the Handler's looper thread. One shared instance comes from
 * getInstance. The thread that first calls getInstance decides which looper receives the
 * callbacks.
 */
package com.base.app.rest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PBHttpClient {

    private final static int REQUEST_TIME_OUT = 10000;

    /**
     * The pool size scales with the device: 4 available processors give 8 threads. Tasks are only
     * submitted with execute, so the scheduling features are not used.
     */
    public static final Executor DEFAULT_EXECUTOR = Executors
            .newScheduledThreadPool(2 * Runtime.getRuntime()
                    .availableProcessors());

    /**
     * The no-argument Handler binds to the looper of the thread that builds the client, so
     * callbacks run on that thread.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            // These values must match the what codes set in getJsonAsync: 0 carries the RESULT
            // string and 1 carries CODE and ERROR. Any other code falls through with no callback.
            final int COMPLETE = 0;
            final int ERROR = 1;
            final int PROGRESS = 2;
            switch (msg.what) {
                case COMPLETE:
                    OnRequestListener complate = (OnRequestListener) msg.obj;
                    complate.onComplete(msg.getData().getString("RESULT"));
                    break;
                case ERROR:
                    String error = msg.getData().getString("ERROR");
                    OnRequestListener err = (OnRequestListener) msg.obj;
                    err.onError(msg.getData().getInt("CODE"), error);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    ArrayMap<String, OnRequestListener> callbackMap = new ArrayMap<>();

    public interface OnRequestListener {
        /**
         * on http requested completed callback
         *
         * @param result content
         */
        void onComplete(final String result);

        /**
         * on http request error
         *
         * @param errorCode errorCode
         * @param error     message
         */
        void onError(int errorCode, String error);
    }

    static PBHttpClient client;

    /**
     * Lazily creates the client on the first call and returns that same instance on later calls.
     */
    public static PBHttpClient getInstance() {
        if (client == null)
            client = new PBHttpClient();
        return client;
    }

    PBHttpClient() {
    }

    /**
     * Get data in the server synchronization
     */
    String getJson(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("request url can not be null");
        }
        HttpURLConnection conn = null;
        try {
            URL aURL = new URL(url);
            conn = (HttpURLConnection) aURL.openConnection();
            // Connect attempts and reads give up after 10000 ms (10 s).
            conn.setConnectTimeout(REQUEST_TIME_OUT);
            conn.setReadTimeout(REQUEST_TIME_OUT);
            conn.connect();
            java.io.InputStream is = conn.getInputStream();


            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line = "";
            // readLine drops line terminators, so a body "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only after a malformed URL or an I/O failure, so the caller gets null instead of
        // an exception. HttpURLConnection's getInputStream throws for error statuses such as 404,
        // so those also return null.
        return null;
    }

    /**
     * Request data from the server asynchronous
     */
    public void getJsonAsync(final String url, final OnRequestListener callBack) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("request url can not be null");
        }
        if (callBack == null) {
            throw new IllegalArgumentException(
                    "OnRequestListener can not be null");
        }

        // The network work runs off the calling thread, and the listener is reached only through
        // the handler message.
        DEFAULT_EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection con = null;
                try {
                    URL aURL = new URL(url);
                    con = (HttpURLConnection) aURL.openConnection();
                    con.setConnectTimeout(REQUEST_TIME_OUT);
                    con.setReadTimeout(REQUEST_TIME_OUT);
                    con.connect();
                    java.io.InputStream is = con.getInputStream();
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader reader = new BufferedReader(isr);
                    StringBuilder builder = new StringBuilder();
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    String result = builder.toString();


                    // The listener travels in msg.obj so that handleMessage can cast it back and
                    // call it on the handler's thread.
                    Message msg = handler.obtainMessage(
                            0, callBack);
                    msg.what = 0;
                    msg.getData().putString("RESULT", result);
                    handler.sendMessage(msg);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage(
                            1, callBack);
                    msg.what = 1;
                    Bundle b = msg.getData();
                    // The error code is always 0. A malformed URL passes the exception text, while
                    // any I/O failure passes a fixed message instead.
                    b.putInt("CODE", 0);
                    b.putString("ERROR", e.getMessage());
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage(
                            1, callBack);
                    msg.what = 1;
                    Bundle b = msg.getData();
                    b.putInt("CODE", 0);
                    b.putString("ERROR", "数据请求失败");
                    handler.sendMessage(msg);
                } finally {
                    // Runs after the message is queued, so the connection is released whether the
                    // request succeeded or failed.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        });
    }

}
