/*
 * Formats java.util.logging records into one text block per record. The block is the source method
 * name padded to a column, a tab, the formatted message and a line separator, then the stack trace
 * when the record carries a throwable. TagLogger builds a new instance for each message and feeds
 * it records it creates itself.
 */
package app.mqtt.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LogFormatter extends Formatter {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Appends padCharacter until the result is length characters long, e.g. ("ab", 5, ' ') gives
     * "ab   ": length drops to 3 and the loop appends at 2, 1 and 0. Input already at or past
     * length is returned unchanged, and a null input throws.
     */
    public static String padRight(String input, int length, char padCharacter) {
        if (input.length() >= length) {
            return input;
        }
        StringBuffer buf = new StringBuffer(length);
        buf.append(input);
        for (length -= input.length(); --length >= 0; ) {
            buf.append(padCharacter);
        }
        return buf.toString();
    }

    @Override
    public String format(LogRecord record) {
        StringBuilder builder = new StringBuilder();
        // A null source method name makes padRight throw, so every record must carry one; padding
        // to 23 keeps the message column aligned.
        builder.append(padRight(record.getSourceMethodName(), 23, ' ')).append("\t"); // Class method
        builder.append(formatMessage(record));
        builder.append(LINE_SEPARATOR);
        // The trace is written into a StringWriter so it lands in the same string rather than on
        // standard error.
        Throwable thrown = record.getThrown();
        if (thrown != null) {
            builder.append("Throwable occurred: ");
            PrintWriter pw = null;
            try {
                StringWriter sw = new StringWriter();
                pw = new PrintWriter(sw);
                thrown.printStackTrace(pw);
                builder.append(sw.toString());
            } finally {
                try {
                    if (pw != null) {
                        pw.close();
                    }
                } catch (Exception ex) {
                    // first exception info will be printed
                }
            }
        }
        return builder.toString();
    }
}
