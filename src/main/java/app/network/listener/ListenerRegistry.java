/*
 * Holds one process-wide copy-on-write list of ReportSink listeners; getListeners returns that
 * shared list itself, so callers can add or iterate concurrently.
 */
package app.network.listener;

import c.k.c.a.e.report.ReportSink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {

    public static volatile List<ReportSink> listeners = new CopyOnWriteArrayList<>();

    static {
        new CopyOnWriteArrayList<>();
    }

    public static synchronized List<ReportSink> getListeners() {
        return listeners;
    }
}
