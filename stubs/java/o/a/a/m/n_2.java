/*
 * Connects to a STOMP server over an OkHttp WebSocket: it sends CONNECT once the socket opens, and
 * a CONNECTED frame marks the client as connected and resends SUBSCRIBE for every topic registered
 * so far. Each topic flow filters one shared stream of MESSAGE frames by destination, subscribing
 * on first use and unsubscribing on cancel, while sends wait for the connected state. Events from
 * a socket that is no longer the current one are ignored, and a close or failure clears the socket
 * and the connected flag before a lifecycle event is reported.
 */
package o.a.a.m;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for the STOMP client library's StompClient (ua.naiksoftware:StompProtocolAndroid,
 * minified as o.a.a.m.n_2), which is not served. It speaks STOMP 1.2 frames over an OkHttp
 * WebSocket. The callers use the minified names: a() = connect, b() = disconnect,
 * d() = isConnected, e() = isConnecting, g() = lifecycle, b(topic) = topic, a(dest, body) = send.
 */
public class n_2 {
    private final String uri;
    private final Map<String, String> connectHttpHeaders;
    private final OkHttpClient client;
    private final PublishProcessor<LifecycleEvent> lifecycle = PublishProcessor.create();
    private final PublishProcessor<StompMessage> messages = PublishProcessor.create();
    private final BehaviorProcessor<Boolean> connectedState = BehaviorProcessor.createDefault(false);
    private final Map<String, String> subscriptions = new HashMap<>();
    private WebSocket socket;
    private volatile boolean connecting;
    private int nextSubscriptionId;

    public n_2(String uri, Map<String, String> connectHttpHeaders, OkHttpClient client) {
        this.uri = uri;
        this.connectHttpHeaders = connectHttpHeaders;
        this.client = client;
    }

    public synchronized void a() {
        if (d() || connecting) return;
        connecting = true;
        Request.Builder request = new Request.Builder().url(uri);
        if (connectHttpHeaders != null) {
            for (Map.Entry<String, String> h : connectHttpHeaders.entrySet()) {
                if (h.getValue() != null) request.addHeader(h.getKey(), h.getValue());
            }
        }
        socket = client.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (webSocket != socket) return;
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED, null));
                webSocket.send(frame("CONNECT", null, "accept-version", "1.1,1.2", "heart-beat", "0,0"));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                receive(webSocket, text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket, new LifecycleEvent(LifecycleEvent.Type.CLOSED, null));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(webSocket, new LifecycleEvent(LifecycleEvent.Type.ERROR, t instanceof Exception ? (Exception) t : new Exception(t)));
            }
        });
    }

    /** Events of a socket that was already disconnected are dropped. */
    private synchronized void closed(WebSocket webSocket, LifecycleEvent event) {
        if (webSocket != socket) return;
        socket = null;
        connecting = false;
        connectedState.onNext(false);
        lifecycle.onNext(event);
    }

    public synchronized void b() {
        if (socket == null) return;
        if (d()) socket.send(frame("DISCONNECT", null));
        socket.close(1000, "");
        closed(socket, new LifecycleEvent(LifecycleEvent.Type.CLOSED, null));
    }

    public boolean d() {
        return connectedState.getValue();
    }

    public boolean e() {
        return connecting;
    }

    public Flowable<LifecycleEvent> g() {
        return lifecycle;
    }

    public Flowable<StompMessage> b(String destination) {
        return messages.filter(m -> destination.equals(m.destination))
                .doOnSubscribe(s -> subscribe(destination))
                .doOnCancel(() -> unsubscribe(destination));
    }

    /** Waits until the connection is up, then sends the body to the destination. */
    public Completable a(String destination, String body) {
        return connectedState.filter(up -> up).firstElement().ignoreElement()
                .andThen(Completable.fromAction(() -> {
                    WebSocket s = socket;
                    if (s == null || !s.send(frame("SEND", body, "destination", destination, "content-type", "application/json;charset=UTF-8"))) {
                        throw new IllegalStateException("STOMP connection is closed");
                    }
                }));
    }

    private synchronized void subscribe(String destination) {
        if (subscriptions.containsKey(destination)) return;
        String id = "sub-" + nextSubscriptionId++;
        subscriptions.put(destination, id);
        if (d()) socket.send(frame("SUBSCRIBE", null, "id", id, "destination", destination));
    }

    private synchronized void unsubscribe(String destination) {
        String id = subscriptions.remove(destination);
        if (id != null && d()) socket.send(frame("UNSUBSCRIBE", null, "id", id));
    }

    private synchronized void receive(WebSocket webSocket, String text) {
        if (webSocket != socket) return;
        int headerEnd = text.indexOf("\n\n");
        String head = (headerEnd < 0 ? text : text.substring(0, headerEnd)).replace("\r", "").trim();
        if (head.isEmpty()) return; // heart-beat
        String[] lines = head.split("\n");
        Map<String, String> headers = new HashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0 && !headers.containsKey(lines[i].substring(0, colon))) {
                headers.put(lines[i].substring(0, colon), unescape(lines[i].substring(colon + 1)));
            }
        }
        String body = headerEnd < 0 ? "" : text.substring(headerEnd + 2);
        int nul = body.indexOf('\0');
        if (nul >= 0) body = body.substring(0, nul);
        switch (lines[0]) {
            case "CONNECTED":
                connecting = false;
                connectedState.onNext(true);
                for (Map.Entry<String, String> s : subscriptions.entrySet()) {
                    socket.send(frame("SUBSCRIBE", null, "id", s.getValue(), "destination", s.getKey()));
                }
                break;
            case "MESSAGE":
                messages.onNext(new StompMessage(headers.get("destination"), body));
                break;
            case "ERROR":
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(headers.get("message") + " " + body)));
                break;
        }
    }

    private static String frame(String command, String body, String... headers) {
        StringBuilder sb = new StringBuilder(command).append('\n');
        for (int i = 0; i + 1 < headers.length; i += 2) {
            sb.append(escape(headers[i])).append(':').append(escape(headers[i + 1])).append('\n');
        }
        sb.append('\n');
        if (body != null) sb.append(body);
        return sb.append('\0').toString();
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String s) {
        return s.replace("\\c", ":").replace("\\n", "\n").replace("\\\\", "\\");
    }
}
