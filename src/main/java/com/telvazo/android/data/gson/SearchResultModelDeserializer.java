/*
 * Reads the content_type field of a search result and picks the SearchResultModel subclass to
 * build: vod, event or performer. Any other value yields Unknown, and Gson then deserializes the
 * same object as that class.
 */
package com.telvazo.android.data.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvazo.android.data.models.search.SearchResultModel;

import java.lang.reflect.Type;

public final class SearchResultModelDeserializer implements JsonDeserializer<SearchResultModel> {
    @Override
    public SearchResultModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();

        String type = jsonObject.get("content_type").getAsString();
        Class typeToken = SearchResultModel.Unknown.class;

        if (type != null) {
            // Each case hash belongs to the literal compared just below it. The equals check
            // settles a hash collision, and the comparison is case-sensitive, so "VOD" falls
            // through to Unknown.
            switch (type.hashCode()) {
                case 116939:
                    if (type.equals("vod")) {
                        typeToken = SearchResultModel.Vod.class;
                    }
                    break;
                case 96891546:
                    if (type.equals("event")) {
                        typeToken = SearchResultModel.LiveEvent.class;
                    }
                    break;
                case 481140686:
                    if (type.equals("performer")) {
                        typeToken = SearchResultModel.Performer.class;
                    }
                    break;
            }
        }

        // The whole object is deserialized again as the chosen subclass, so its fields come from
        // the same JSON.
        Object deserialize = context.deserialize(jsonObject, typeToken);
        return (SearchResultModel) deserialize;
    }
}
