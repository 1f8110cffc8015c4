package app.support;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the item_sponsor layout: its root is the frame that SponsorAdItem fills with an ad view.
 */
public final class SponsorViewHolder implements ViewBinding {
    public final FrameLayout root;

    public SponsorViewHolder(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
