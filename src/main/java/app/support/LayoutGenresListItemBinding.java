/*
 * Holds a CardView root with a genre icon and title. With no bind or inflate method, it is built
 * through the public constructor, which does no lookup and no null check.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_genres_list_item layout. */
public final class LayoutGenresListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivGenreIcon;

    @NonNull
    public final TextView tvGenreTitle;

    public LayoutGenresListItemBinding(@NonNull CardView rootView, @NonNull ImageView ivGenreIcon,
            @NonNull TextView tvGenreTitle) {
        this.rootView = rootView;
        this.ivGenreIcon = ivGenreIcon;
        this.tvGenreTitle = tvGenreTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

}
