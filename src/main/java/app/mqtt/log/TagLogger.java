/*
 * Adapts the client's Logger interface to Android logging. Each call's level is mapped to an
 * Android log priority, the message is formatted through LogFormatter into one string, and the
 * result goes to AndroidLog under this logger's tag. The three warn methods all route through log
 * with level 5, and log runs levelCode before emit. Output appears only when AndroidLog.enabled is
 * true and the tag is non-null.
 */
package app.mqtt.log;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class TagLogger implements Logger {
    public String tag = null;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    // Maps a logger level to an android.util.Log priority.
    private Integer levelCode(int level) {
        // Yields android.util.Log priorities 2 to 6. For example 5, which the warn methods pass,
        // becomes 3 and is written through AndroidLog.debug; an unknown level such as 0 becomes 2,
        // verbose.
        switch (level) {
            case 2:
                return 5;
            case 3:
                return 4;
            case 4:
            case 5:
                return 3;
            case 1:
                return 6;
            default:
                return 2;
        }
    }

    private void emit(int level, String classname, String msg, Object[] inserts, Throwable thrown) {
        // Messages containing a run of five equals signs skip MessageFormat and are logged
        // verbatim, so their braces and apostrophes are not parsed. Every other msg is treated as
        // a MessageFormat pattern, where with null inserts a placeholder such as {0} stays as
        // written; a null msg throws here.
        boolean passThrough = msg.contains("=====");
        String message = (passThrough) ? msg : MessageFormat.format(msg, inserts);
        // Level.ALL only satisfies the LogRecord constructor; the priority that decides the output
        // is the level switch below.
        LogRecord record = new LogRecord(Level.ALL, message);
        record.setSourceMethodName(classname);
        if (thrown != null) {
            record.setThrown(thrown);
        }
        LogFormatter formatter = new LogFormatter();
        String msgText = formatter.format(record);
        // levelCode returns only values 2 to 6, and emit is called only from log, so one of these
        // branches always runs.
        switch (level) {
            case 6:
                AndroidLog.error(tag, msgText);
                break;
            case 5:
                AndroidLog.warn(tag, msgText);
                break;
            case 4:
                AndroidLog.info(tag, msgText);
                break;
            case 3:
                AndroidLog.debug(tag, msgText);
                break;
            case 2:
                AndroidLog.verbose(tag, msgText);
                break;
        }
    }

    public void log(int level, String methodName, String message, Object[] inserts, Throwable thrown) {
        int code = levelCode(level);
        emit(code, methodName, message, inserts, thrown);
    }

    @Override
    public void flush(String s) {}

    @Override
    public void warn(String s, String s1) {
        log(5, s, s1, null, null);
    }

    @Override
    public void warnFormat(String s, String s1, Object[] objects) {
        log(5, s, s1, objects, null);
    }

    @Override
    public void warnThrown(String s, String s1, Object[] objects, Throwable throwable) {
        log(5, s, s1, objects, throwable);
    }

    @Override
    public boolean isEnabled(int level) {
        // Every level reports as enabled; output is gated only by AndroidLog's enabled flag and
        // null checks.
        return true;
    }
}
