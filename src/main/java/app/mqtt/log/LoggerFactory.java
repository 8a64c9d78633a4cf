package app.mqtt.log;

/** The LoggerFactory is a factory for creating a logger that the client can use. */
public class LoggerFactory {
    /**
     * Create a logger useable on this platform
     *
     * @param tag log tag
     * @return the logger
     */
    public static Logger create(String tag) {
        // Each call returns a new TagLogger; instances are never cached or shared.
        return new TagLogger(tag);
    }
}
