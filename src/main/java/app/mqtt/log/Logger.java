package app.mqtt.log;

/** An interface into the logging mechanism used by the MQTT client. */
public interface Logger {
    void flush(String s);

    void warn(String s, String s1);

    /**
     * objects supplies the values for the message's format placeholders.
     */
    void warnFormat(String s, String s1, Object[] objects);

    void warnThrown(String s, String s1, Object[] objects, Throwable throwable);

    /**
     * Check whether a level code is enabled
     *
     * @param level level code
     * @return true/false
     */
    boolean isEnabled(int level);
}
