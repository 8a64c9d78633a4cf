/*
 * Sends one encrypted API call through BaseRequestClient to a MockWebServer, then checks three
 * results: the value the callback receives, the form the server recorded, and the report a
 * ReportSink collects. The server URL, app context and sink sit in static holders (ApiConstants,
 * ListenerRegistry), and all of them are set before the request is built and sent.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.api.time.Callback;
import app.network.listener.ListenerRegistry;
import app.quic.ApiConstants;
import app.quic.BaseRequestClient;
import c.k.c.a.e.report.ReportEvent;
import c.k.c.a.e.report.ReportSink;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkRequestTest {

    @Test
    public void encryptedRequestIsSignedSentTimedAndItsAnswerParsed() throws Exception {
        MockWebServer server = new MockWebServer();
        // The body's exception field is itself a JSON string; the send call below asks for key
        // time as a Long, so onSuccess must receive 1700000000.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"exception\":\"{\\\"time\\\":1700000000}\"}"));
        server.start();
        ApiConstants.appContext = RuntimeEnvironment.getApplication();
        ApiConstants.endpoints.serverUrl = server.url("/api.json").toString();
        // Copy-on-write lists let the sink append from whichever thread reports while the test
        // thread reads.
        final List<Object> reports = new CopyOnWriteArrayList<>();
        ListenerRegistry.listeners.add(new ReportSink() {
            @Override
            public <T> void reportEnd(T object) {
                reports.add(object);
            }

            @Override
            public <T> void reportFailure(T object) {
                reports.add(object);
            }
        });

        EncryptedApiRequest request = new EncryptedApiRequest("m.time.get", "1.0");
        request.setAppKey("key-1");
        request.setAppSecret("secret-1");
        request.setEncryptEnabled(true);
        request.put("zone", "America/Mexico_City");
        // Both callbacks feed one queue, so a failure arrives as text and fails the equality check
        // instead of leaving the poll to time out.
        final BlockingQueue<Object> answer = new LinkedBlockingQueue<>();
        new BaseRequestClient().send(request, Long.class, "time", new Callback<Long>() {
            @Override
            public void onSuccess(Long result) {
                answer.add(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                answer.add(errorCode + " " + errorMessage);
            }
        });

        assertEquals(1700000000L, answer.poll(10, TimeUnit.SECONDS));
        RecordedRequest sent = server.takeRequest();
        // The form body is URL-decoded so plain substrings and regexes can be matched against it.
        String form = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(form.contains("a=m.time.get"));
        assertTrue(form.contains("clientId=key-1"));
        // String.matches must cover the whole body, hence the surrounding .*; sign must start with
        // 32 lowercase hex digits.
        assertTrue(form.matches(".*sign=[0-9a-f]{32}.*"));
        assertTrue(form.matches(".*postData=[^&]+.*"));
        // The zone parameter was put on the request, yet it must not appear in the decoded body,
        // so with encryption enabled it is not sent as plain text.
        assertFalse(form.contains("America/Mexico_City"));
        assertNotNull(sent.getRequestUrl().queryParameter("requestId"));
        ReportEvent report = (ReportEvent) reports.get(0);
        assertEquals("m.time.get", report.apiName);
        assertTrue(report.success);
        server.shutdown();
    }
}
