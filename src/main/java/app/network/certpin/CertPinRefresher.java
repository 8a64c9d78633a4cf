/*
 * Fetches a fresh pin list from a remote endpoint and swaps it into the app's HTTP clients.
 * refreshCerts queues requestCerts on a business executor. requestCerts posts a new ECDH public
 * key, derives an AES key from the server's reply, decrypts the payload and saves it through
 * CertPinBuilder.saveCerts. On success, the static refreshed flag blocks further refreshes, and a
 * CertificatePinner built from the saved list replaces the shared OkHttp client and, when QUIC is
 * enabled, refreshes the QUIC client. On failure, requestCount grows until refreshes stop. Both
 * outcomes are reported to an analytics plugin if one is registered.
 */
package app.network.certpin;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.plugin.PluginManager;
import com.vendor.smart.analytics.api.AnalyticsService;
import app.device.info.Base64Utils;
import app.device.info.Logger;
import app.quic.ApiConstants;
import app.network.crypto.AesCtrCipher;
import app.network.crypto.EcdhEngine;
import dns.HttpDns;
import app.network.okhttp.NetworkExecutorManager;
import app.network.ClientProvider;
import app.network.QuicUtils;
import app.panel.core.sdk.contract.DeviceListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 证书刷新器
 */
public class CertPinRefresher {

    /**
     * Static and volatile so that every thread sees the same value; within this class it is only
     * ever set to true, after a successful request.
     */
    public static volatile boolean refreshed = false;
    /**
     * Counts failed requests; refreshCerts stops scheduling new ones once this exceeds 3.
     */
    public static volatile short requestCount = 0;
    public static volatile CertPinRefresher instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first read see a fully
     * built instance, and the second check inside the lock keeps two threads from both creating
     * one.
     */
    public static CertPinRefresher getInstance() {
        if (instance == null) {
            synchronized (CertPinRefresher.class) {
                if (instance == null) {
                    instance = new CertPinRefresher();
                }
            }
        }
        return instance;
    }

    /**
     * Only queues work and returns; the network call and the callbacks run later on the executor
     * thread, and the caller receives no result.
     */
    public synchronized void refreshCerts() {
        if (refreshed) {
            Logger.i("CertPinRefresher", "refreshCerts refreshed Certs");
            return;
        }
        // Example: the count starts at 0 and each failure adds one, so after four failures it is
        // 4. Since 4 > 3, later calls return here.
        if (!refreshed && requestCount > 3) {
            Logger.i("CertPinRefresher", "refreshCerts have not refreshed Certs,but requestCertsCount is more than MAX_REQUEST_TIMES times");
            return;
        }
        NetworkExecutorManager.getBusinessExecutor().execute(new Runnable() {
            @Override
            public void run() {
                requestCerts(new CertRefreshCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            // Status 5 marks success and status 6 marks failure in the analytics
                            // event.
                            reportStatus(CertPinRefresher.this, 5);
                            // Set before the pinner is built, so an exception further down still
                            // leaves refreshes blocked.
                            setRefreshed(true);
                            CertPinBuilder builder = new CertPinBuilder();
                            // getCerts now finds the JSON that requestCerts has just saved, so the
                            // new pinner reflects the fetched list.
                            CertificatePinner certificatePinner = builder.buildCertificatePinner();
                            if (certificatePinner != null) {
                                Logger.i("CertPinRefresher", "builder.certificatePinner");
                                // An OkHttpClient is immutable, so a configured copy is built and
                                // replaces the shared client.
                                OkHttpClient client = ApiConstants.getHttpClient().newBuilder().certificatePinner(certificatePinner).build();
                                ApiConstants.setHttpClient(client);
                                if (QuicUtils.isQuicEnabled()) {
                                    ClientProvider provider = PluginManager.getService(ClientProvider.class);
                                    if (provider != null) {
                                        // A base URL that OkHttp cannot parse yields an empty host
                                        // string instead of an exception.
                                        HttpUrl httpUrl = HttpUrl.parse(ApiConstants.getBaseUrl());
                                        provider.getClient().refresh(
                                                ApiConstants.getContext(),
                                                httpUrl == null ? "" : httpUrl.host(),
                                                HttpDns.getInstance(),
                                                CertPinBuilder.createPublicKeyPins()
                                        );
                                    }
                                }
                            } else {
                                Logger.d("CertPinRefresher", "builder do not set certificatePinner!");
                            }
                        } catch (Throwable e) {
                            Logger.i("CertPinRefresher", "builder certificate failed: ", e);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        reportStatus(CertPinRefresher.this, 6);
                        Logger.e("CertPinRefresher", "getCertsFailure : " + errorMessage);
                        // This increment is the count that refreshCerts compares with 3.
                        nextRequestCount();
                    }

                });
            }
        });
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static boolean setRefreshed(boolean refreshed) {
        CertPinRefresher.refreshed = refreshed;
        return refreshed;
    }

    /**
     * Post-increment returns the count before this failure; for example, it returns 0 on the first
     * failure while the field becomes 1.
     */
    public static short nextRequestCount() {
        return requestCount++;
    }


    /**
     * Runs requestCerts synchronously on the calling thread and bypasses the flag and count checks
     * in refreshCerts.
     */
    public static void requestCertsFor(CertPinRefresher refresher, CertRefreshCallback callback) {
        refresher.requestCerts(callback);
    }

    /**
     * Reports through the callback: onSuccess after the decrypted JSON is saved, and onFailure for
     * a missing body, an empty body, an unsuccessful response, an empty result, or any throwable
     * from key generation, the network call or decryption.
     */
    private void requestCerts(CertRefreshCallback callback) {
        Logger.i("CertPinRefresher", "requestCerts");
        try {
            // Generates a new P-256 key pair for each request. Only the public key is sent; the
            // private key is kept for decryptCertData.
            EcdhEngine.EcdhKeyPair keyPair = EcdhEngine.generateKeyPair("secp256r1");
            JSONObject request = new JSONObject();
            request.put("os", "android");
            request.put("sdkVersion", ApiConstants.sdkVersion);
            request.put("isSdk", ApiConstants.isSdk);
            request.put("pubKey", keyPair.publicKey);
            final Request okRequest = new Request.Builder()
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toJSONString()))
                    .url("https://certs.example/v2/certs_query")
                    .build();
            // Blocks the executor thread. It goes through the shared client, which may already
            // carry a pinner from an earlier refresh.
            Response response = ApiConstants.getHttpClient().newCall(okRequest).execute();
            ResponseBody body = response.body();
            if (body != null) {
                String bodyStr = body.string();
                Logger.i("CertPinRefresher", "refreshCerts onResponse: " + bodyStr);
                if (!TextUtils.isEmpty(bodyStr)) {
                    JSONObject jsonObject = JSON.parseObject(bodyStr);
                    Boolean success = jsonObject.getBoolean("success");
                    // A missing or false success flag counts as a failure, and the server's status
                    // field is put into the message.
                    if (success != null && success) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // An empty result object is treated like a parse failure, and nothing is
                        // saved.
                        if (result != null && result.size() != 0) {
                            String decrypt = decryptCertData(keyPair, result);
                            // Saving must happen before onSuccess, because onSuccess rebuilds the
                            // pinner by reading this cached JSON back.
                            CertPinBuilder.saveCerts(decrypt);
                            callback.onSuccess();
                            return;
                        }
                        callback.onFailure("parse to CersBeanList fail!");
                        return;
                    }
                    callback.onFailure("server response not success. status : " + jsonObject.get("status"));
                    return;
                }
                callback.onFailure("certs is empty!");
                return;
            }
            callback.onFailure(response.message());
        } catch (Throwable e) {
            Logger.i("CertPinRefresher", "requestCerts failed: ", e);
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Returns the decrypted JSON text that requestCerts stores. The server key string is used
     * twice: as the ECDH peer key and, Base64-encoded, as the HMAC message, so the AES key depends
     * on both the shared secret and that string.
     */
    private String decryptCertData(EcdhEngine.EcdhKeyPair keyPair, JSONObject result) {
        String serverPubKey = result.getString("pubKey");
        String encryptedData = result.getString("data");
        byte[] sharedSecret = EcdhEngine.computeSharedSecret(keyPair.privateKey, serverPubKey);//用我的私钥加上服务器的公钥计算出一个秘钥。
        String digest = EcdhEngine.hmacSha256(sharedSecret, Base64Utils.encode(serverPubKey.getBytes()), true);//计算摘要
        byte[] keyString = Base64Utils.decode(digest.getBytes());//base64解码
        return AesCtrCipher.decrypt(keyString, encryptedData);//把服务器返回的data，用自己算好的密钥解密
    }

    /**
     * The outcome of requestCerts. The implementation in refreshCerts rebuilds the clients on
     * success and records the failure on failure.
     */
    public interface CertRefreshCallback {

        void onSuccess();

        void onFailure(String errorMessage);
    }

    /**
     * Looks up the analytics plugin on each call and does nothing if none is registered. An
     * Exception from logging is printed and swallowed, so it does not reach the refresh callbacks.
     */
    private void reportFailureStat(int type) {
        AnalyticsService service = PluginManager.getService(AnalyticsService.class);
        if (service != null) {
            try {
                String eventID = "3a8f49d5860fcb92b0d4e5bf4c3cb574";
                Map<String, Object> values = new HashMap<>();
                values.put("type", type);
                service.logEvent(eventID, "ssl_pinning", values, 30, new DeviceListener() {
                });
                Logger.i("CertPinRefresher", "stat TY_LOG_EVENT_DNS_FAILURE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A static bridge that lets the anonymous callback reach the private reporting method.
     */
    public static void reportStatus(CertPinRefresher refresher, int status) {
        refresher.reportFailureStat(status);
    }
}
