package app.event;

import app.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Event points sent together, written as a JSON array.
 */
public class EventBatch {
    private final List<JsonObject> events = new ArrayList<>();

    public void add(JsonObject event) {
        events.add(event);
    }

    public String toJson() {
        return JsonUtils.toJson(events);
    }
}
