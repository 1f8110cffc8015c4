package app.support;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class CommonUtils3 {

    /**
     * Throws if the text is not a JSON object.
     */
    public static JsonObject parseJsonObject(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * The member's text. Throws if the member is missing or is not a JSON primitive.
     */
    public static String getString(JsonObject object, String key) {
        return object.get(key).getAsString();
    }
}
