package o.a.a.m;

/**
 * Stand-in for the STOMP client library's LifecycleEvent (ua.naiksoftware:StompProtocolAndroid):
 * what happened to the connection. The callers use the minified names b() = getType() and
 * a() = getException().
 */
public class LifecycleEvent {
    public enum Type {
        OPENED, CLOSED, ERROR
    }

    private final Type type;
    private final Exception exception;

    LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type b() {
        return type;
    }

    public Exception a() {
        return exception;
    }
}
