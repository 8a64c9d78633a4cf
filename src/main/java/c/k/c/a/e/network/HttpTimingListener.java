/*
 * Times each OkHttp call and reports its outcome to the sinks returned by ListenerRegistry.
 * ListenerFactory builds one listener per call, takes the api name and version from form fields
 * "a" and "v" or falls back to the URL, and numbers calls from a shared counter. OkHttp then
 * invokes the overridden callbacks, which record phase times and pass the event name to logEvent.
 * logEvent appends to a per-call trace while logging is enabled, and on callEnd or callFailed it
 * hands over to reportEvent, which sends a ReportEvent to every sink.
 */
package c.k.c.a.e.network;

import android.text.TextUtils;

import app.device.info.Logger;
import app.quic.GpsUtils;
import app.network.listener.ListenerRegistry;
import dns.HttpDns;
import c.k.c.a.e.report.ReportEvent;
import c.k.c.a.e.report.ReportSink;
import com.tuya.sdk.network.a_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.FormBody;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpTimingListener extends EventListener {

    public String apiName;
    public String apiVersion;
    public String ip;
    public final boolean https;
    /**
     * Start times in epoch milliseconds, set by the matching start callback and read by the
     * matching end callback.
     */
    public long connectStartTime, secureStartTime, dnsStartTime;
    /**
     * Phase durations in milliseconds. Each stays 0 when its phase never runs, as on a reused
     * pooled connection where OkHttp emits no dns or connect events. callDuration is measured from
     * startTime.
     */
    public long dnsDuration, connectDuration, secureDuration, callDuration;
    /**
     * Wall-clock time at which the factory created this listener. It is the base for callDuration
     * and for the offsets in eventLog.
     */
    public final long startTime;
    /**
     * Message of the IOException given to callFailed; it stays null unless the call failed.
     */
    public String failureMessage;
    /**
     * Per-call trace, appended to only while Logger is enabled and logged once when the call ends.
     */
    public StringBuilder eventLog;
    

    /**
     * Starts the trace with api name, version and call id, with no separator between the last two:
     * name "login", version "1.0" and id 7 give "login_1.07:".
     */
    public HttpTimingListener(boolean isHttps, ApiInfo apiInfo, long callInstanceId, long startTime) {
        this.https = isHttps;
        this.apiName = apiInfo.apiName;
        this.apiVersion = apiInfo.apiVersion;
        this.startTime = startTime;
        eventLog = new StringBuilder(apiName + "_" + apiVersion + callInstanceId + ":");
    }

    /**
     * Shared factory whose counter numbers calls across every client that installs it.
     */
    public static final ListenerFactory FACTORY = new ListenerFactory();

    /**
     * Offsets are relative to startTime, so an event 35 ms after creation is appended as
     * "35-dnsStart;". Only the two terminal events trigger reporting, and reporting runs whether
     * or not logging is enabled.
     */
    private void logEvent(String event) {
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (Logger.isEnabled()) {
            eventLog.append(String.format(Locale.CHINA, "%d-%s", elapsedTime, event)).append(";");
        }
        if ("callEnd".equalsIgnoreCase(event) || "callFailed".equalsIgnoreCase(event)) {
            // When the call ends successfully or fails, log the entire event lifecycle as a single string
            if (Logger.isEnabled()) {
                Logger.log("EventListener : " + event, eventLog.toString());
            }
            reportEvent(event);
        }
    }

    /**
     * Builds one ReportEvent from the recorded durations, using callDuration for the total
     * duration too and setting plain when the call was not HTTPS. A failure adds ip and
     * failureMessage and goes to reportFailure, and callEnd goes to reportEnd. Any other event
     * name builds the model and sends nothing.
     */
    public void reportEvent(String event) {
        List<ReportSink> listeners = ListenerRegistry.getListeners();
        ReportEvent model = new ReportEvent();
        model.setApiName(this.apiName);
        model.setApiVersion(this.apiVersion);
        model.setCallDuration("" + callDuration);
        model.setTotalDuration("" + callDuration);
        model.setDnsDuration("" + dnsDuration);
        model.setConnectDuration("" + connectDuration);
        model.setSecureDuration("" + secureDuration);
        model.setHttpDnsEnabled(HttpDns.enabled);
        model.setPlain(!https);
        if ("callFailed".equalsIgnoreCase(event)) {
            model.setSuccess(false);
            model.setIp(this.ip);
            model.setFailureMessage(this.failureMessage);
            // With no registered sinks there is nothing to report, and the model is dropped.
            if (listeners == null || listeners.size() == 0 ){
                return;
            }
            // The try wraps the whole loop, so an exception from one sink is printed and the sinks
            // after it are not called.
            try {
                for (ReportSink listener : listeners) {
                    listener.reportFailure(model);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if ("callEnd".equalsIgnoreCase(event)) {
            model.setSuccess(true);
            if (listeners == null || listeners.size() == 0 ){
                return;
            }
            try {
                for (ReportSink listener : listeners) {
                    listener.reportEnd(model);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Called from callFailed before logEvent, so ip and failureMessage are set by the time
     * reportEvent reads them. This map goes to reportFailure separately from the ReportEvent sent
     * afterwards, so a failed call reaches each sink twice.
     */
    public void recordFailure(HttpUrl httpUrl, String errorMessage) {
        this.failureMessage = errorMessage;
        this.ip = a_2.b(GpsUtils.getContext(), errorMessage);

        List<ReportSink> listeners = ListenerRegistry.getListeners();
        if (listeners != null && listeners.size() != 0 ) {
            Map<String, Object> errorContent = new HashMap<>(3);
            errorContent.put("url", httpUrl.toString());
            try {
                // query() yields null for a URL without a query string; if it throws, an empty
                // string is stored instead.
                errorContent.put("params", httpUrl.query());
            } catch (Exception e) {
                errorContent.put("params", "");
                e.printStackTrace();
            }
            errorContent.put("success", false);
            errorContent.put("exception", errorMessage);

            for (ReportSink mResult : listeners) {
                mResult.reportFailure(errorContent);
            }
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // Measured before logEvent so that reportEvent sees the final value.
        callDuration= System.currentTimeMillis() - startTime;
        logEvent("callEnd");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // Set before recordFailure and logEvent, which both lead to reporting.
        this.callDuration= System.currentTimeMillis() - startTime;
        String errorMessage = ioe.getMessage();
        HttpUrl httpUrl = call.request().url();
        recordFailure(httpUrl, errorMessage);
        logEvent("callFailed");
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        logEvent("callStart");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Each connectStart resets connectStartTime, so when OkHttp tries several routes this
        // covers only the last attempt.
        this.connectDuration= System.currentTimeMillis() - connectStartTime;
        logEvent("connectEnd");
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        logEvent("connectFailed");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        connectStartTime = System.currentTimeMillis();
        logEvent("connectStart");
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        logEvent("connectionAcquired");
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        logEvent("connectionReleased");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        this.dnsDuration= System.currentTimeMillis() - dnsStartTime;
        logEvent("dnsEnd");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        logEvent("dnsStart");
        dnsStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        logEvent("requestBodyEnd");
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        logEvent("requestBodyStart");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        logEvent("requestHeadersEnd");
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        logEvent("requestHeadersStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        logEvent("responseBodyEnd");
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        logEvent("responseBodyStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        logEvent("responseHeadersEnd");
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        logEvent("responseHeadersStart");
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // Covers only the TLS handshake. Plain HTTP calls never reach this, so secureDuration
        // stays 0 for them.
        this.secureDuration= System.currentTimeMillis() - secureStartTime;
        logEvent("secureConnectEnd");
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        secureStartTime = System.currentTimeMillis();
        logEvent("secureConnectStart");
    }

    /**
     * The AtomicLong gives concurrent create calls distinct ids, starting at 1.
     */
    public static class ListenerFactory implements Factory {
        public final AtomicLong nextCallId = new AtomicLong(1L);

        /**
         * A null apiInfo is replaced by an empty ApiInfo, whose name and version are null, while
         * the log line shows empty strings for them.
         */
        private HttpTimingListener createListener(boolean isHttps, ApiInfo apiInfo) {
            long callId = nextCallId.getAndIncrement();
            String apiName = apiInfo == null ? "" : apiInfo.apiName;
            String apiVersion = apiInfo != null ? apiInfo.apiVersion : "";
            Logger.log("HttpEventListener", "api: " + apiName + " " + apiVersion);
            return new HttpTimingListener(isHttps,  apiInfo == null ? new ApiInfo() : apiInfo , callId,System.currentTimeMillis());
        }

        @Override
        public EventListener create(Call call) {
            String apiName = "";
            String apiVersion = "";
            try {
                RequestBody mRequestBody = call.request().body();
                if (mRequestBody instanceof FormBody) {
                    FormBody mFormBody = ((FormBody) mRequestBody);
                    long m = mFormBody.size();
                    // form fields "a" and "v" carry the api name and version
                    for (int i = 0; i < m; i++) {
                        if ("a".equals(mFormBody.name(i))) {
                            apiName = mFormBody.encodedValue(i);
                        } else if ("v".equals(mFormBody.encodedName(i))) {
                            apiVersion = mFormBody.encodedValue(i);
                        }
                    }

                }
            } catch (Exception e) {
                // Any exception while reading the body is printed, and the fallback below then
                // applies.
                e.printStackTrace();
            }
            // If either value is missing, both are replaced. The name becomes the request URL, or
            // "empty" when there is no call or request, and the version becomes "empty". For
            // example, a body with only "a=login" gives the full URL as the name and "empty" as
            // the version.
            if (TextUtils.isEmpty(apiName) || TextUtils.isEmpty(apiVersion)) {
                if (call == null || call.request() == null) {
                    apiName = "empty";
                } else {
                    Logger.warn("HttpEventListener", "HttpEventListenerFactory create api is empty : " + call.request().url().toString());
                    apiName = call.request().url().toString();
                }
                apiVersion = "empty";
            }

            ApiInfo.Builder b = new ApiInfo.Builder();
            b.setApiName(apiName);
            b.setApiVersion(apiVersion);
            // HTTPS is taken from the URL scheme; with no call or request the listener is marked
            // HTTPS.
            return createListener(call == null || call.request() == null || call.request().url().isHttps(), b.build());
        }
    }
}
