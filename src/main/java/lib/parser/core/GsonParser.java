package lib.parser.core;

import com.google.gson.Gson;

/**
 * Reads JSON into a plain type with a default Gson.
 */
public class GsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
