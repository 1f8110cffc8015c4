/*
 * Keeps the three views of one grid result cell: the card, which is also the root, the event image
 * and the live indicator. As a ViewBinding it only stores what it is given and does no lookups.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Typed views of the holder_search_result_item_live_event_grid layout (LiveEventGridItem). */
public final class LiveEventViewHolder implements ViewBinding {
    @NonNull
    public final CardView root;
    @NonNull
    public final AppCompatImageView eventImage;
    @NonNull
    public final AppCompatTextView eventLiveIndicator;

    public LiveEventViewHolder(@NonNull CardView root, @NonNull AppCompatImageView eventImage,
            @NonNull AppCompatTextView eventLiveIndicator) {
        this.root = root;
        this.eventImage = eventImage;
        this.eventLiveIndicator = eventLiveIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The public field and getRoot return the same card object.
        return root;
    }
}
