/*
 * Sends API requests through a network client that the plugin manager supplies, either
 * synchronously over a connection opened by that client or asynchronously through a request
 * builder handed to it. Both paths first call initQuic. It sets the client up once with the API
 * host, the HTTP DNS resolver and public-key pins, and records this in a static flag that all
 * instances share. The synchronous path POSTs the encoded body and reads a 200 response as UTF-8
 * text. It decrypts that text for two version values, parses it into a NetworkResult and delivers
 * the results through a Dispatcher2, handing most failures to the BaseRequestClient fallback. The
 * asynchronous path reports its outcome only through the supplied callback.
 */
package app.quic;

import android.text.TextUtils;

import app.device.info.Logger;
import app.json.ApiException;
import app.json.JsonUtils;
import app.network.ClientProvider;
import app.network.NetworkClient;
import app.network.request.DefaultRequestBuilder;
import app.network.request.RequestMarker;
import app.network.certpin.CertPinBuilder;
import app.network.crypto.JsonHelper;
import c.k.c.a.e.dispatch.Dispatcher2;
import dns.HttpDns;
import c.k.c.a.e.network.NetworkResult;
import app.network.Callback2;
import app.plugin.PluginManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;

public class QuicBusiness {

  /**
   * Stays false while no ClientProvider is registered, so each later request tries the setup
   * again.
   */
  public static boolean initialized;

  /**
   * Returns at once after a successful setup and does nothing when the plugin manager has no
   * ClientProvider.
   */
  private void initQuic() {
    if (initialized) return;

    ClientProvider clientProvider = PluginManager.getService(ClientProvider.class);
    if (clientProvider != null) {
      NetworkClient networkClient = clientProvider.getClient();
      String url = GpsUtils.getApiUrl();
      // HttpUrl.parse returns null for a malformed API URL, and in that case an empty host is
      // passed to setup.
      HttpUrl parse = HttpUrl.parse(url);
      networkClient.setup(
          GpsUtils.getContext(),
          parse == null ? "" : parse.host(),
          HttpDns.getInstance(),
          CertPinBuilder.createPublicKeyPins());
      // Set only after setup has returned, so an exception thrown inside setup leaves the flag
      // false.
      initialized = true;
      Logger.d("QuicBusiness", "quic initialized.");
    }
  }

  /**
   * Any exception from building the log text is swallowed, so logging can never abort the request
   * that called it.
   */
  public static void logRequest(ApiRequest request) {
    try {
      Logger.i("QuicBusiness", "\nRequestUrl: "+request.getUrl()+"\nPostData: "+JsonUtils.toJson(request.getPostData())+"\napiParams: "+JsonUtils.toJson(request.getApiParams()));
    } catch (Exception e) {
    }
  }

  /**
   * Blocks the calling thread until the response is read. The returned dispatcher has the API
   * name, then the parsed field and the NetworkResult dispatched to it; error reports and the
   * fallback's dispatcher are returned in their place.
   */
  public <T> Dispatcher2<T> syncRequest(
      ApiRequest request, Executor executor, Class<T> clazz, BaseRequestClient baseRequestClient) {
    Logger.d("QuicBusiness", "syncRequestByCronet");
    Dispatcher2<T> dispatcher = new Dispatcher2<>();
    final String apiName = request.getApiName();
    // The API name is dispatched first, so it comes before any result or error report.
    dispatcher.dispatch(apiName);
    HttpURLConnection connection = null;
    try {
      initQuic();

      ClientProvider clientProvider = PluginManager.getService(ClientProvider.class);
      if (clientProvider != null) {
        NetworkClient networkClient = clientProvider.getClient();
        String url = request.getUrl();
        Logger.i("QuicBusiness", "quic sync request url = " + url);
        networkClient.setExecutor(
            executor, new QuicBusiness.NoopCallback(apiName, request.getTag()));

        URL proServerUrl = new URL(url);
        connection = (HttpURLConnection) networkClient.openConnection(proServerUrl);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(true);

        // The body is encoded before the headers are set because its length fixes the streaming
        // mode below.
        byte[] postDatas = baseRequestClient.encodeBody(request);
        Map<String, String> headers = GpsUtils.getHeaders();
        for (Map.Entry<String, String> maps : headers.entrySet()) {
          connection.setRequestProperty(maps.getKey(), maps.getValue());
        }
        // Has to happen before connect. The exact byte count is sent up front, and a body of a
        // different length makes the write fail.
        connection.setFixedLengthStreamingMode(postDatas.length);

        connection.connect();
        BufferedOutputStream bos =
            new BufferedOutputStream(new DataOutputStream(connection.getOutputStream()));
        bos.write(postDatas);
        bos.flush();
        bos.close();

        int responseCode = connection.getResponseCode();
        BufferedReader reader = null;
        String line;
        StringBuffer responseBody = new StringBuffer();
        // Only 200 is read. Any other code, including other 2xx codes, leaves the body empty, and
        // that leads to the fallback below.
        if (responseCode == 200) {
          reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
          while ((line = reader.readLine()) != null) {
            responseBody.append(line);
            // Each line gets the platform separator appended, so a one-line reply "{}" becomes
            // "{}" plus a trailing separator before it is decrypted or parsed.
            responseBody.append(System.getProperty("line.separator"));
          }
        } else {
          Logger.e(
              "QuicBusiness",
              "responseCode = "
                  + responseCode
                  + "\nresponseMessage = "
                  + connection.getResponseMessage());
        }
        if (reader != null) reader.close();

        String body = responseBody.toString();
        if (TextUtils.isEmpty(body)) {
          Logger.e("QuicBusiness", "responseBody is null");
          return baseRequestClient.fallback(request, clazz);
        } else {
          Logger.i("QuicBusiness", "apiName: " + apiName + "  body: " + body);
        }

        try {
          // Only versions "0.0.2" and "3" are decrypted. Any other version, null included, is
          // parsed as received.
          if ("0.0.2".equals(request.getVersion()) || "3".equals(request.getVersion())) {
            body = baseRequestClient.decrypt(request, body);
          }
        } catch (Exception e) {
          e.printStackTrace();
          Logger.e("QuicBusiness", "decrypt error: " + e.toString());
          // A decryption failure is reported with code "107" and ends the request without the
          // fallback.
          baseRequestClient.reportError(dispatcher, "107", e.getMessage());
          return dispatcher;
        }

        Logger.v("QuicBusiness", body);
        NetworkResult networkResult = JsonUtils.fromJson(body, NetworkResult.class);
        // A result that parses but is not a success is replaced by the fallback, not reported as
        // an error.
        if (!networkResult.isSuccess()) {
          return baseRequestClient.fallback(request, clazz);
        }

        // A null field is skipped, but the whole NetworkResult is still dispatched next.
        T result = JsonHelper.parseField(networkResult, clazz, null);
        if (result != null) {
          dispatcher.dispatch(result);
        }

        dispatcher.dispatch(networkResult);
        return dispatcher;
      } else {
        Logger.i("QuicBusiness", "TuyaQuicPlugin is not exist.");
        return baseRequestClient.fallback(request, clazz);
      }
    } catch (ApiException apiError) {
      // A JSON parse error is reported as "102". Control then leaves the catch and returns the
      // same dispatcher at the end of the method.
      baseRequestClient.reportError(dispatcher, "102", "json error");
    } catch (IOException ioe) {
      ioe.printStackTrace();
      Logger.e("QuicBusiness", "syncRequestByCronet :" + ioe.toString());
      return baseRequestClient.fallback(request, clazz);
    } catch (final Exception t) {
      Logger.e("QuicBusiness", "syncRequestByCronet :" + t.toString());
      t.printStackTrace();
      return baseRequestClient.fallback(request, clazz);
    } finally {
      // Runs on every exit, including the early returns inside the try, so the connection is
      // released each time.
      if (connection != null) {
        connection.disconnect();
      }
    }
    return dispatcher;
  }


  /**
   * Returns as soon as the request has been handed to the client. Success, failure and completion
   * reach the caller only through requestCallback.
   */
  public <T> void request(
      ApiRequest request, Executor executor, Callback2 requestCallback) {
    try {
      initQuic();

      ClientProvider clientProvider = PluginManager.getService(ClientProvider.class);
      if (clientProvider != null) {
        NetworkClient networkClient = clientProvider.getClient();
          Logger.d("QuicBusiness", "requestByCronet");

          String url = request.getUrl();
          logRequest(request);
          Logger.i("QuicBusiness", "quic request url = " + url);

          final String apiName = request.getApiName(); //apiName
          final String tag = request.getTag();
          Logger.i("QuicBusiness", url);
          Logger.d("QuicBusiness",  "quic quicRequest start: " + url);

          byte[] body = BaseRequestClient.encodeBody(request);

          DefaultRequestBuilder defaultRequestBuilder = new DefaultRequestBuilder();
          defaultRequestBuilder.setExecutor(executor);
          defaultRequestBuilder.setUserAgent(apiName);
          defaultRequestBuilder.setUrl(url);
          defaultRequestBuilder.setTag(tag);
          defaultRequestBuilder.setHeaders(GpsUtils.getHeaders());
          defaultRequestBuilder.setMediaType("POST");
          defaultRequestBuilder.setBody(body);
          networkClient.execute(defaultRequestBuilder, requestCallback);
          networkClient.setExecutor(
              executor, new QuicBusiness.NoopCallback(apiName, request.getTag()));
      } else {
        Logger.i("QuicBusiness", "TuyaQuicPlugin is not exist.");
        // Completing the callback here keeps the caller from waiting forever when no client is
        // available.
        requestCallback.onComplete();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e("QuicBusiness", "requestByCronet: " + e);
      // Any exception raised while building or submitting the request also ends with onComplete.
      requestCallback.onComplete();
    }

  }

  /**
   * Keeps neither argument and adds no members. It only fills the RequestMarker slot of
   * setExecutor.
   */
  public static class NoopCallback implements RequestMarker {

    public NoopCallback(String apiName, String tag) {
    }
  }
}
