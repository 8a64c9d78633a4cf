/*
 * Declares getters for a name and a String-keyed map of extras; neither returns normally.
 */
package app.panel.core.sdk.data;

import java.util.Map;

public class DataSnapshot {

    public String getName() {
        throw null;
    }

    public Map<String, Object> getExtras() {
        throw null;
    }
}
