package app.support;

import com.google.gson.JsonElement;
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
     * Chat sender names longer than 20 characters are cut to their first 20 followed by "...".
     */
    public static String ellipsize(String name) {
        return name.length() <= 20 ? name : name.substring(0, 20) + "...";
    }

    /**
     * Throws if the element is missing or does not read as a number.
     */
    public static int getAsInt(JsonElement element) {
        return element.getAsInt();
    }

    /**
     * Null unless the element is a JSON object.
     */
    public static JsonObject getAsJsonObjectOrNull(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /**
     * Null unless the element is a primitive that reads as an int.
     */
    public static Integer getAsIntOrNull(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        try {
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Null unless the element is a JSON primitive; its text otherwise.
     */
    public static String getAsStringOrNull(JsonElement element) {
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /**
     * The member's text. Throws if the member is missing or is not a JSON primitive.
     */
    public static String getString(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    /**
     * The number of lines the chat input holds, as the message watchers trim them.
     */
    public static int countLines(CharSequence text) {
        return kotlin.text.StringsKt.lines(text).size();
    }
}
