/*
 * Holds the views of video_control_view_overlay in two mirrored groups, one for seeking forward
 * and one for seeking back. Each group has a ConstraintLayout, an icon and a text. Instances come
 * only from the public constructor, which stores the views it is given as they are.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the video_control_view_overlay layout. */
public final class VideoControlViewOverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The next and previous fields pair up by name: seekNextIcon goes with
     * seekNextTenSecondsLayout and seekNextText, and the previous trio matches the same way.
     */
    @NonNull
    public final AppCompatImageView seekNextIcon;

    @NonNull
    public final ConstraintLayout seekNextTenSecondsLayout;

    @NonNull
    public final AlohaTextView seekNextText;

    @NonNull
    public final AppCompatImageView seekPreviousIcon;

    @NonNull
    public final ConstraintLayout seekPreviousTenSecondsLayout;

    @NonNull
    public final AlohaTextView seekPreviousText;

    public VideoControlViewOverlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView seekNextIcon,
            @NonNull ConstraintLayout seekNextTenSecondsLayout, @NonNull AlohaTextView seekNextText,
            @NonNull AppCompatImageView seekPreviousIcon,
            @NonNull ConstraintLayout seekPreviousTenSecondsLayout,
            @NonNull AlohaTextView seekPreviousText) {
        this.rootView = rootView;
        this.seekNextIcon = seekNextIcon;
        this.seekNextTenSecondsLayout = seekNextTenSecondsLayout;
        this.seekNextText = seekNextText;
        this.seekPreviousIcon = seekPreviousIcon;
        this.seekPreviousTenSecondsLayout = seekPreviousTenSecondsLayout;
        this.seekPreviousText = seekPreviousText;
    }

    /**
     * Returns the root as a ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
