/*
 * Receives call outcomes: reportEnd for success and reportFailure for failure, each accepting an
 * object of any type.
 */
package c.k.c.a.e.report;

public interface ReportSink {
    <T> void reportEnd(T object);
    <T> void reportFailure(T object);
}
