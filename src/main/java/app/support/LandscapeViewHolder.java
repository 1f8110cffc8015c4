package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;

/**
 * The holder of a landscape scaled row (HomeFeedLandscapeDelegate, layout
 * home_feed_landscape_scaled_layout): its title, description and horizontal list.
 */
public final class LandscapeViewHolder extends BaseViewHolder {

    public final TextView titleView;

    public final TextView descriptionView;

    public final RecyclerView recyclerView;

    public LandscapeViewHolder(View view) {
        super(view, view);
        this.titleView = view.findViewById(R.id.scaled_title);
        this.descriptionView = view.findViewById(R.id.scaled_description);
        this.recyclerView = view.findViewById(R.id.scaled_hlist);
    }
}
