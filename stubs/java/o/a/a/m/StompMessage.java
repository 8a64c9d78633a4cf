package o.a.a.m;

/**
 * Stand-in for the STOMP client library's StompMessage (ua.naiksoftware:StompProtocolAndroid): a
 * MESSAGE frame received on a topic. The callers use the minified name a() = getPayload().
 */
public class StompMessage {
    final String destination;
    private final String payload;

    StompMessage(String destination, String payload) {
        this.destination = destination;
        this.payload = payload;
    }

    public String a() {
        return payload;
    }
}
