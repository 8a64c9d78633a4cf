package app.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON of the SDK's requests and answers; fields are read and written directly, without setters.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new ApiException(e);
        }
    }
}
