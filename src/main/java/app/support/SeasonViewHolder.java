/*
 * View holder for a season header that checks its layout when constructed. It looks up a
 * container, a divider, an episode-count text and a season-title text, then wraps the last three
 * with the root in a SeasonBinding. Lookups run in that order, and the first missing view stops
 * construction with a NullPointerException naming its resource.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import im.ene.toro.R;

public final class SeasonViewHolder extends BindableViewHolder {
    public Context context;
    public View itemView;
    public final SeasonBinding binding;

    public SeasonViewHolder(Context context, View view) {
        super(view, view);
        this.context = context;
        this.itemView = view;
        // The container is only checked for presence; it is not kept in the binding.
        if ((RelativeLayout) ViewBindings.findChildViewById(R.id.container, view) != null) {
            View seasonDivider = ViewBindings.findChildViewById(com.telvazo.android.R.id.seasonDivider, view);
            if (seasonDivider != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(com.telvazo.android.R.id.tvEpisodeCount, view);
                if (textView != null) {
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(com.telvazo.android.R.id.tvSeasonTitle, view);
                    if (textView2 != null) {
                        // The root view itself must be a ConstraintLayout, or this cast throws.
                        this.binding = new SeasonBinding((ConstraintLayout) view, seasonDivider, textView, textView2);
                    } else {
                        // getResourceName turns the id into its full resource name for the
                        // message.
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.telvazo.android.R.id.tvSeasonTitle)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.telvazo.android.R.id.tvEpisodeCount)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(com.telvazo.android.R.id.seasonDivider)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container)));
        }
    }
}
