/*
 * Holds a timestamp, a label and a detail string, with a getter for each.
 */
package c.k.c.a.e.network;

public class TimedEntry {
    public long timestamp;
    public String label;
    public String detail;

    public String getLabel() {
        return label;
    }

    public String getDetail() {
        return detail;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
