/*
 * List view holder that looks up the poster, rental card and disclaimer views once at
 * construction, so binding code can reuse them.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.common.R;

public final class PosterViewHolder extends BindableViewHolder {

    public TextView disclaimerText;

    public PosterWithBadgeView poster;

    public ImageView posterImage;

    public ImageView disclaimerIcon;

    public CardView rentalCard;

    public PosterViewHolder(View view) {
        super(view, view);
        PosterWithBadgeView posterWithBadgeView = (PosterWithBadgeView) view.findViewById(R.id.feed_poster_with_badge);
        this.poster = posterWithBadgeView;
        // posterImage is searched inside the poster view, not the whole item, and stays null when
        // the layout has no poster-with-badge view.
        this.posterImage = posterWithBadgeView != null ? (ImageView) posterWithBadgeView.findViewById(com.telvazo.android.R.id.feed_item_image) : null;
        // findViewById returns null when the layout lacks an id, so these fields may be null for
        // layouts that do not contain these views.
        this.disclaimerText = (TextView) view.findViewById(com.telvazo.android.R.id.tv_tvod_disclaimer);
        this.disclaimerIcon = (ImageView) view.findViewById(com.telvazo.android.R.id.iv_tvod_disclaimer);
        this.rentalCard = (CardView) view.findViewById(com.telvazo.android.R.id.cv_rental_item);
    }
}
