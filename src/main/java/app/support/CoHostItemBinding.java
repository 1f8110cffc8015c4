/*
 * Holds the four views of one co-host action row: a root ConstraintLayout with a divider, an icon
 * and a text view. Whoever calls the constructor has already found them, and getRoot hands back
 * the root for attaching.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the item_action_cohost layout. */
public final class CoHostItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerItem;

    @NonNull
    public final AlohaIconView ivItemActionCohost;

    @NonNull
    public final AlohaTextView tvItemActionCohost;

    /**
     * Stores the given views as they are; nothing here looks them up or checks them for null.
     */
    public CoHostItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerItem,
            @NonNull AlohaIconView ivItemActionCohost, @NonNull AlohaTextView tvItemActionCohost) {
        this.rootView = rootView;
        this.dividerItem = dividerItem;
        this.ivItemActionCohost = ivItemActionCohost;
        this.tvItemActionCohost = tvItemActionCohost;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
