/*
 * Loads events as MutableLiveValue results: the current event, an event by name, or details for a
 * given EventDetails.
 */
package app.support;

import com.telvazo.profile.model.EventDetails;

public interface EventRepository {
    MutableLiveValue loadCurrentEvent();

    MutableLiveValue loadEventByName(String str);

    MutableLiveValue loadEventDetails(EventDetails eventDetails);
}
