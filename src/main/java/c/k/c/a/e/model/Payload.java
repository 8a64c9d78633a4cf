/*
 * Holds a titled list of items, each with a timestamp and a label.
 */
package c.k.c.a.e.model;

import java.util.List;

public class Payload {
    public String title;
    /**
     * Returned as is by getItems, so it is null if never assigned.
     */
    public List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public static class Item {
        public long timestamp;
        public String label;

        public long getTimestamp() {
            return timestamp;
        }

        public String getLabel() {
            return label;
        }
    }
}
