package app.support;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.telvazo.android.data.models.profile.EventDetails;

import java.util.List;

/**
 * Reads the event_details column of the profile table: the JSON array that ProfileDaoImpl writes.
 */
public final class EventDetailsConverter {

    public static List<EventDetails> fromJson(String json) {
        return GsonInstrumentation.fromJson(new Gson(), json, new TypeToken<List<EventDetails>>() {}.getType());
    }
}
