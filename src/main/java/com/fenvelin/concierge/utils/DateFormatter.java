/*
 * Every public method except now runs the input through parse and then picks one output form: a
 * SimpleDateFormat pattern, the platform's localized date and time, or a span relative to the
 * current moment.
 */
package com.fenvelin.concierge.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the dates the server sends into text for the screens. The server writes a date either as
 * epoch milliseconds or as "yyyy-MM-dd'T'HH:mm:ss"; text in neither form is shown as it came.
 */
public class DateFormatter {

    /**
     * Serves both reading server dates in parse and writing the current moment in now, so both
     * directions use the same layout.
     */
    private static final String SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Any input that parse cannot read, including null, comes back unchanged, so a null date
     * yields null rather than an exception.
     */
    public String format(String date, String pattern) {
        Date parsed = parse(date);
        return parsed == null ? date : new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
    }

    public String format(String date) {
        return format(date, "dd MMM/HH:mm");
    }

    public String formatDate(String date) {
        return format(date, "dd/MM/yyyy");
    }

    public String format(Context context, String date) {
        Date parsed = parse(date);
        return parsed == null ? date : DateUtils.formatDateTime(context, parsed.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public String timeAgo(Context context, String date) {
        Date parsed = parse(date);
        return parsed == null ? date : DateUtils.getRelativeTimeSpanString(parsed.getTime(),
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Locale.US keeps the digits and separators in ASCII whatever the device language is, so the
     * server can read them back.
     */
    public String now() {
        return new SimpleDateFormat(SERVER_PATTERN, Locale.US).format(new Date());
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
     * threads.
     */
    private Date parse(String date) {
        if (date == null) {
            return null;
        }
        // Only unsigned digit strings count as epoch milliseconds, and they must fit in a long, or
        // Long.parseLong throws. A leading minus sign falls through to the pattern and fails,
        // giving null.
        if (date.matches("\\d+")) {
            return new Date(Long.parseLong(date));
        }
        try {
            // DateFormat.parse reads from the start of the text and ignores anything after the
            // seconds, such as a fraction or zone suffix.
            return new SimpleDateFormat(SERVER_PATTERN, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
