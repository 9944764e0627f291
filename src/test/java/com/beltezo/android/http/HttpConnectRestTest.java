/*
 * Tests HttpConnectRest_ against a JDK HttpServer on a free local port. Each test gets a new
 * server, and Dictionarys.HOST is pointed at it so the app's root URL reaches it. The handler
 * records the method, the Content-Type and the UTF-8 body of the last request, then answers with
 * the status and reply fields that each test sets beforehand. The tests cover a JSON post and its
 * reply, failures from a 500 status and from a refused connection, and fromJson on good and bad
 * replies.
 */
package com.beltezo.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.model.post.PostWalletPayModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectRestTest {

    private HttpServer server;
    private String url;
    /**
     * The fields are volatile because the handler runs on the server's threads while the test
     * thread reads and writes them.
     */
    private volatile int status = 200;
    private volatile String reply = "";
    private volatile String method, contentType, body;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the URL below reads back the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                method = exchange.getRequestMethod();
                contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                // Reads to end of stream, so the whole request body is recorded whatever its size.
                for (int n; (n = in.read(b)) != -1; ) {
                    buf.write(b, 0, n);
                }
                body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
                byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                // The default empty reply gives a length of 0, which HttpServer treats as a
                // chunked body of unknown length; closing the stream ends it.
                exchange.sendResponseHeaders(status, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        Dictionarys.HOST = url;
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void postsTheModelAsUtf8JsonAndReturnsTheReply() throws Exception {
        reply = "{\"success\":true,\"msgCode\":1000,\"msg\":\"成功\"}";
        PostWalletPayModel model = new PostWalletPayModel();
        model.datas.passengerId = "p123";
        model.datas.minute = 120;
        model.datas.sessionId = "停车-1";
        // sign() is called before posting, and the signature it sets is compared with the sign
        // field the server received.
        model.sign();

        String result = HttpConnectRest_.getInstance_().httpPostWithJSON(Dictionarys.rootUrl(), model);

        assertEquals(reply, result);
        assertEquals("POST", method);
        assertTrue(contentType.startsWith("application/json"));
        JSONObject sent = JSON.parseObject(body);
        // The request type and from value are not set by this test, so they come from the model
        // and are sent inside the JSON envelope.
        assertEquals("PassengerWalletPay", sent.getString("reqType"));
        assertEquals(1, sent.getIntValue("from"));
        assertEquals(model.sign, sent.getString("sign"));
        JSONObject datas = sent.getJSONObject("datas");
        assertEquals("p123", datas.getString("passengerId"));
        assertEquals(120, datas.getIntValue("minute"));
        assertEquals("停车-1", datas.getString("sessionId"));
    }

    @Test
    public void failedPostsThrowHttpPostException() {
        status = 500;
        try {
            // An empty JSONObject is enough here; only the 500 status matters, and it must become
            // an HttpPostException carrying that code.
            HttpConnectRest_.getInstance_().httpPostWithJSON(url, new JSONObject());
            fail();
        } catch (HttpPostException e) {
            assertEquals(500, e.getErrorCode());
            assertNotNull(e.getErrorMessage());
        }
        // Once the server is stopped, the same post cannot connect and must report NETWORK_ERROR
        // with a non-empty message.
        server.stop(0);
        try {
            HttpConnectRest_.getInstance_().httpPostWithJSON(url, new JSONObject());
            fail();
        } catch (HttpPostException e) {
            assertEquals(HttpPostException.NETWORK_ERROR, e.getErrorCode());
            assertFalse(e.getErrorMessage().isEmpty());
        }
    }

    @Test
    public void fromJsonFillsTheModelAndTurnsBadRepliesIntoHttpPostException() throws Exception {
        HttpConnectRest_ rest = HttpConnectRest_.getInstance_();
        // An unknown field, extra, is ignored, and results is non-null even though the reply has
        // none.
        JsonSurplusTimeModel ok = rest.fromJson("{\"success\":true,\"msgCode\":1000,\"extra\":1}", JsonSurplusTimeModel.class);
        assertTrue(ok.success);
        assertEquals(1000, ok.msgCode);
        assertNotNull(ok.results);
        // An HTML error page, truncated JSON and an empty string must each raise PARSE_ERROR;
        // fail(bad) names the input that slipped through.
        for (String bad : new String[]{"<html>502 Bad Gateway</html>", "{\"success\":", ""}) {
            try {
                rest.fromJson(bad, JsonSurplusTimeModel.class);
                fail(bad);
            } catch (HttpPostException e) {
                assertEquals(HttpPostException.PARSE_ERROR, e.getErrorCode());
            }
        }
    }
}
