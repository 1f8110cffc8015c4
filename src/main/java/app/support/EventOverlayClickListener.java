/*
 * Click listener whose onClick reads EventStartEndOverlay.DEFAULT_VALUE into a local variable and
 * takes no other action.
 */
package app.support;

import android.view.View;

import com.telvazo.live.legacy.features.livestream.eventstate.EventStartEndOverlay;

public final class EventOverlayClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = EventStartEndOverlay.DEFAULT_VALUE;
    }
}
