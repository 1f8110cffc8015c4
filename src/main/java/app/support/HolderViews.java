package app.support;

import android.view.View;
import android.widget.TextView;

/**
 * The first TextView doubles as the root view. The second is only held.
 */
public final class HolderViews implements RootViewProvider {
    public final TextView root;
    public final TextView subtitle;

    public HolderViews(TextView textView, TextView textView2) {
        this.root = textView;
        this.subtitle = textView2;
    }

    @Override // app.support.RootViewProvider
    public final View getRoot() {
        return this.root;
    }
}
