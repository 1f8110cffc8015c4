/*
 * Holds the item's poster-with-badge view and the image view inside that poster. Both are looked
 * up once, when the holder is built.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.common.R;

public final class PosterViewHolder2 extends BindableViewHolder {
    public final PosterWithBadgeView poster;
    public final ImageView posterImage;

    public PosterViewHolder2(View view) {
        super(view, view);
        // The image is searched for inside the poster, not in the whole item view. If the poster
        // id is absent, the next lookup throws a NullPointerException.
        PosterWithBadgeView posterContainer = (PosterWithBadgeView)view.findViewById(R.id.feed_poster_with_badge);
        this.poster = posterContainer;
        View itemBinding = posterContainer.findViewById(com.telvazo.android.R.id.feed_item_image);
        this.posterImage = (ImageView)itemBinding;
    }
}
