package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;

/**
 * Missing from the tree, written from its caller HomeFeedLandscapeDelegate: the row of a
 * landscape_scaled rail (home_feed_landscape_scaled_layout), a title, a description and the
 * horizontal list of its items.
 */
public final class LandscapeViewHolder extends BindableViewHolder {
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
