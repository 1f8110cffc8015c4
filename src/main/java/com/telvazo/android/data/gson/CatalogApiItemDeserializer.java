/*
 * Reads the component_type field of a catalog JSON object and picks the CatalogApiItem subclass to
 * build. Gson then turns the same object into that subclass. Any other value yields Unknown.
 */
package com.telvazo.android.data.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvazo.android.data.models.explore.CatalogApiItem;

import java.lang.reflect.Type;

public final class CatalogApiItemDeserializer implements JsonDeserializer<CatalogApiItem> {

    @Override
    public CatalogApiItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();

        String type = jsonObject.get("component_type").getAsString();
        Class typeToken = CatalogApiItem.Unknown.class;

        if (type != null) {
            // Each case label is the hash of the string that the equals inside it tests. A
            // matching hash alone is not enough, and the match is case-sensitive, so "Banner"
            // stays Unknown.
            switch (type.hashCode()) {
                case -1396342996:
                    if (type.equals("banner")) {
                        typeToken = CatalogApiItem.BannerItem.class;
                    }
                    break;
                case 2908512:
                    if (type.equals("carousel")) {
                        typeToken = CatalogApiItem.Carousel.class;
                    }
                    break;
                case 3046160:
                    if (type.equals("card")) {
                        typeToken = CatalogApiItem.CardItem.class;
                    }
                    break;
            }
        }

        // Passes the concrete subclass token back to Gson, so that class's own fields are bound
        // from the same JSON object.
        Object deserialize = context.deserialize(jsonObject, typeToken);
        return (CatalogApiItem) deserialize;

    }
}
