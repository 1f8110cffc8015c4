/*
 * Holds typed references to the views of an event-ended panel: a background image with an overlay
 * view, a title, a description and an action button inside a content layout. The root layout stays
 * private and is reached only through getRoot, as ViewBinding requires.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the view_event_end layout. */
public final class EventEndViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AlohaButton eventEndedAction;

    @NonNull
    public final AppCompatImageView eventEndedBg;

    @NonNull
    public final View eventEndedBgOverlay;

    @NonNull
    public final AlohaTextView description;

    @NonNull
    public final AlohaTextView title;

    public EventEndViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull AlohaButton eventEndedAction,
            @NonNull AppCompatImageView eventEndedBg, @NonNull View eventEndedBgOverlay,
            @NonNull AlohaTextView description, @NonNull AlohaTextView title) {
        this.rootView = rootView;
        this.content = content;
        this.eventEndedAction = eventEndedAction;
        this.eventEndedBg = eventEndedBg;
        this.eventEndedBgOverlay = eventEndedBgOverlay;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
