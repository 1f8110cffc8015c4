/*
 * Declares one callback that turns a Beacon into an EventReaction.
 */
package app.support;

import com.telvazo.beacon.Beacon;
import com.telvazo.beacon.model.EventReaction;

public interface BeaconHandler {
    EventReaction handle(Beacon any);
}
