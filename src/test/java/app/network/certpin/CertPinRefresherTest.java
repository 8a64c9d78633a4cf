/*
 * Tests the pin refresh end to end against a MockWebServer that plays the server side of the ECDH
 * exchange. It returns one encrypted certificate list. An interceptor redirects the refresher's
 * request to the local server. The test then waits for the refresher to replace the shared
 * OkHttpClient and checks the refreshed flag, the cached pin label and the new client's
 * CertificatePinner. The previous client is restored at the end so later tests do not inherit the
 * pinned one.
 */
package app.network.certpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.device.info.Base64Utils;
import app.network.crypto.EcdhEngine;
import app.plugin.PluginManager;
import app.quic.ApiConstants;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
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
public class CertPinRefresherTest {
    private static final String PIN = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";

    @Test
    public void pinsAreFetchedDecryptedAndPutOnTheClient() throws Exception {
        // A fresh secp256r1 key pair on each run plays the server's side of the exchange.
        final EcdhEngine.EcdhKeyPair serverKeys = EcdhEngine.generateKeyPair("secp256r1");
        // The timestamp is in seconds: now plus 90 days, which is 7,776,000 seconds, so the pin
        // has not expired.
        long expiry = System.currentTimeMillis() / 1000L + 90L * 24 * 3600;
        final String certs = "[{\"title\":\"gateway.example\",\"items\":[{\"timestamp\":" + expiry + ",\"label\":\"" + PIN + "\"}]}]";
        final MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // The server's half of the exchange: the same key the client derives, AES-CTR over the list.
                    String clientKey = JSON.parseObject(request.getBody().readUtf8()).getString("pubKey");
                    // The client's public key comes from the request's JSON body. Combined with
                    // the server's private key, it gives the shared secret.
                    byte[] shared = EcdhEngine.computeSharedSecret(serverKeys.privateKey, clientKey);
                    String digest = EcdhEngine.hmacSha256(shared, Base64Utils.encode(serverKeys.publicKey.getBytes()), true);
                    byte[] iv = new byte[16];
                    new SecureRandom().nextBytes(iv);
                    Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
                    // The HMAC result is Base64 text, decoded here into the raw AES key bytes.
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64Utils.decode(digest.getBytes()), "AES"), new IvParameterSpec(iv));
                    byte[] sealed = cipher.doFinal(certs.getBytes());
                    // The payload is the 16-byte IV followed by the ciphertext. CTR adds no
                    // padding, so a 100-byte list becomes a 116-byte payload.
                    byte[] payload = new byte[16 + sealed.length];
                    System.arraycopy(iv, 0, payload, 0, 16);
                    System.arraycopy(sealed, 0, payload, 16, sealed.length);
                    JSONObject result = new JSONObject();
                    // The server's public key goes back with the data so the client can derive the
                    // same secret.
                    result.put("pubKey", serverKeys.publicKey);
                    result.put("data", new String(Base64Utils.encode(payload)));
                    return new MockResponse().setBody("{\"success\":true,\"result\":" + result.toJSONString() + "}");
                } catch (Exception e) {
                    // Any failure in building the reply becomes a 500, which makes the later
                    // assertions fail.
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        ApiConstants.appContext = RuntimeEnvironment.getApplication();
        PluginManager.setInitialized(true);
        // Saved so the finally block can put the original client back.
        OkHttpClient previous = ApiConstants.getHttpClient();
        // The cert server's address is fixed in the code; the test's client sends the call to the local server.
        OkHttpClient rewriting = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(server.url(chain.request().url().encodedPath())).build())).build();
        ApiConstants.setHttpClient(rewriting);

        try {
            CertPinRefresher.getInstance().refreshCerts();
            // The refresh finishes in the background. The loop polls every 100 ms, for at most 10
            // seconds, until the shared client is no longer the rewriting one.
            for (int i = 0; i < 100 && ApiConstants.getHttpClient() == rewriting; i++) {
                Thread.sleep(100);
            }

            assertTrue(CertPinRefresher.refreshed);
            assertEquals(PIN, CertPinBuilder.getCachedCerts().get(0).getItems().get(0).getLabel());
            // The rewriting client has no pins, so a different CertificatePinner shows that the
            // new client carries the fetched pins.
            assertNotEquals(rewriting.certificatePinner(), ApiConstants.getHttpClient().certificatePinner());
        } finally {
            // Runs even when an assertion fails, so the shared client and the server are always
            // cleaned up.
            ApiConstants.setHttpClient(previous);
            server.shutdown();
        }
    }
}
