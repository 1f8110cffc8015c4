/*
 * Holds the views of one gift leaderboard row as typed fields: percentage, position icon, position
 * text and user name, under a ConstraintLayout root. The class only has a public constructor, so
 * the creating code supplies every view; nothing here looks them up or checks them, and getRoot
 * returns the root as given.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the item_gift_leaderboard layout. */
public final class GiftLeaderboardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlohaTextView percentage;

    @NonNull
    public final AppCompatImageView positionIcon;

    @NonNull
    public final AlohaTextView positionText;

    @NonNull
    public final AlohaTextView userName;

    /**
     * Assigns the arguments in order with no lookup or null check.
     */
    public GiftLeaderboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlohaTextView percentage, @NonNull AppCompatImageView positionIcon,
            @NonNull AlohaTextView positionText, @NonNull AlohaTextView userName) {
        this.rootView = rootView;
        this.percentage = percentage;
        this.positionIcon = positionIcon;
        this.positionText = positionText;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
