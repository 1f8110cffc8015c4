/*
 * Describes a list item for an empty leaderboard. It names the layout resource and builds a
 * binding only after checking that the layout holds its three required views. It sets no data per
 * position.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.telvazo.live.legacy.R;

public final class AlohaEmptyBindingFactory extends BaseListItem {
    @Override
    public final int getLayout() {
        return R.layout.item_gift_leaderboard_empty_2;
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The checks run in the order description, icon, title. id always holds the view being
        // checked, so on a miss it names the first absent one.
        int id = R.id.leaderboard_empty_layout_description;
        if (((AppCompatTextView) ViewFinder2.findView(id, view)) != null) {
            id = R.id.leaderboard_empty_layout_icon;
            if (((AlohaIllustrationView) ViewFinder2.findView(id, view)) != null) {
                id = R.id.leaderboard_empty_layout_title;
                if (((AppCompatTextView) ViewFinder2.findView(id, view)) != null) {
                    // The root view itself must be a ConstraintLayout, or this cast throws.
                    return new LeaderboardEmptyBinding((ConstraintLayout) view);
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name rather
        // than the raw id.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void bind(ViewBinding viewBinding, int position) {
        // The cast runs before the null check, so a binding of another type fails with
        // ClassCastException. Nothing is written to the views.
        LeaderboardEmptyBinding leaderboardEmptyBinding = (LeaderboardEmptyBinding) viewBinding;
        Intrinsics.checkNotNullParameter(leaderboardEmptyBinding, "viewBinding");
    }
}
