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
}
