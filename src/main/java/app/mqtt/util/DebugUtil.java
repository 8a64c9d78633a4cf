package app.mqtt.util;

import java.util.Enumeration;
import java.util.Properties;

/*
 * Internal utility class to provide common functions as a debugging aid.
 */
public class DebugUtil {
    /**
     * Falls back to "\n" when the property is unset.
     */
    public static final String LINE_SEPARATOR =
            System.getProperty("line.separator", "\n"); // line separator

    /**
     * padRight(String source, int length, char paddingChar) method will add given padding
     * characters (chars) to the source string until it reaches the length given.
     *
     * @param source given string that to be add given pad character to the right.
     * @param length length the result is padded to
     * @param padCharacter character used for padding
     * @return source string with padCharacter added to the right
     */
    public static String padRight(String source, int length, char padCharacter) {
        // Returns source unchanged when it is already long enough, so this never truncates. For
        // example ("ab", 5, ' ') gives "ab" followed by three spaces.
        if (source.length() >= length) {
            return source;
        }
        StringBuffer buf = new StringBuffer(length);
        buf.append(source);
        for (length -= source.length(); --length >= 0; ) {
            buf.append(padCharacter);
        }
        return buf.toString();
    }

    /**
     * Iterate through properties and write them to a string buffer
     *
     * @param props name/value pairs in a properties object.
     * @param header message for output
     * @return String containing name/pair values delimited by new lines.
     */
    public static String dumpProperties(Properties props, String header) {
        StringBuffer buffer = new StringBuffer();
        // Enumeration order is not insertion or sorted order.
        Enumeration keys = props.propertyNames();
        // The header is framed by 14 '=' characters on each side.
        buffer.append(
                LINE_SEPARATOR
                        + "=============="
                        + " "
                        + header
                        + " "
                        + "=============="
                        + LINE_SEPARATOR);
        while (keys.hasMoreElements()) {
            // propertyNames throws ClassCastException if any key is not a String.
            String key = (String) keys.nextElement();
            // Keys are padded to 28 columns so that values line up; a longer key pushes its value
            // to the right.
            buffer.append(padRight(key, 28, ' ')).append(":  ").append(props.get(key) != null ? props.get(key) : props.getProperty(key)).append(LINE_SEPARATOR);
        }
        buffer.append("==========================================" + LINE_SEPARATOR);

        return buffer.toString();
    }
}
