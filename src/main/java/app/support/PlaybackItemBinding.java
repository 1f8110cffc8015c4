/*
 * Holds typed references to the views of one playback feed item: a constraint-layout root with
 * duration, title and production-house text, an info icon and a play image. The caller finds or
 * creates every view and passes them to the constructor. The binding only stores them and returns
 * the root through getRoot, so it does no lookup or null check of its own.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.telvazo.android.R;

/** Typed views of the layout_feed_item_content_playback layout. */
public final class PlaybackItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView contentDuration;

    @NonNull
    public final AlohaIconView contentInfo;

    @NonNull
    public final AppCompatImageView contentPlay;

    @NonNull
    public final AppCompatTextView contentProductionHouse;

    @NonNull
    public final AppCompatTextView contentTitle;

    public PlaybackItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView contentDuration, @NonNull AlohaIconView contentInfo,
            @NonNull AppCompatImageView contentPlay,
            @NonNull AppCompatTextView contentProductionHouse,
            @NonNull AppCompatTextView contentTitle) {
        this.rootView = rootView;
        this.contentDuration = contentDuration;
        this.contentInfo = contentInfo;
        this.contentPlay = contentPlay;
        this.contentProductionHouse = contentProductionHouse;
        this.contentTitle = contentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
