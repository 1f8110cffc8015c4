package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvazo.android.R;

/**
 * Holder of the generic live card row (layout_row_live_card) that LiveCardRenderer binds: the
 * banner, the title over the card, the card's two text lines, the divider and spacer beside them,
 * and the card itself, which opens the card's CTA. The same views as GenericLiveCardEpoxyView's.
 */
public final class LiveCardViewHolder extends BindableViewHolder {
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView subDescriptionView;
    public final View detailsDivider;
    public final View detailsSpacer;
    public final View ctaView;

    public LiveCardViewHolder(View view) {
        super(view, view);
        this.thumbnailView = view.findViewById(R.id.live_card_banner_image);
        this.titleView = view.findViewById(R.id.live_title);
        this.descriptionView = view.findViewById(R.id.live_card_description);
        this.subDescriptionView = view.findViewById(R.id.live_card_title);
        this.detailsDivider = view.findViewById(R.id.top_space);
        this.detailsSpacer = view.findViewById(R.id.bottom_space);
        this.ctaView = view.findViewById(R.id.live_card);
    }
}
