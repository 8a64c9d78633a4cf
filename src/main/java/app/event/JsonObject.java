package app.event;

import java.util.LinkedHashMap;

/**
 * One event point of a batch: its fields in the order they were put.
 */
public class JsonObject extends LinkedHashMap<String, Object> {
}
