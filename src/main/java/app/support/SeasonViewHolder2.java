/*
 * Holds a season row view. The constructor looks up the multi-season selector and the two season
 * text views under the given root and wraps them, together with the root cast to ConstraintLayout,
 * in a SeasonBinding. Lookups run in order and stop at the first missing view, which is reported
 * by resource name in a NullPointerException.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.android.R;

public final class SeasonViewHolder2 extends BindableViewHolder {
    public Context context;
    public View rootView;
    public final SeasonBinding binding;

    public SeasonViewHolder2(Context context, View view) {
        // The same view is passed as both arguments of the base holder.
        super(view, view);
        this.context = context;
        this.rootView = view;
        // Tracks which view lookup failed, for the error message below.
        int missingId = R.id.multiSeasonSelector;
        RelativeLayout multiSeasonSelector = (RelativeLayout) ViewBindings.findChildViewById(R.id.multiSeasonSelector, view);
        if (multiSeasonSelector != null) {
            // missingId is advanced before each lookup, so that on failure it holds the id of the
            // view that was just not found.
            missingId = R.id.tvSeasonNum;
            TextView tvSeasonNum = (TextView) ViewBindings.findChildViewById(R.id.tvSeasonNum, view);
            if (tvSeasonNum != null) {
                missingId = R.id.tvSingleSeason;
                TextView tvSingleSeason = (TextView) ViewBindings.findChildViewById(R.id.tvSingleSeason, view);
                if (tvSingleSeason != null) {
                    // The root itself must be a ConstraintLayout; any other type fails this cast
                    // with ClassCastException instead of the missing-view error.
                    this.binding = new SeasonBinding((ConstraintLayout) view, multiSeasonSelector, tvSeasonNum, tvSingleSeason);

                    return;
                }
            }
        }
        // Reached only when a lookup returned null. The exception names the resource, for example
        // "com.telvazo.android:id/tvSeasonNum".
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
