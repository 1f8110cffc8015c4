/*
 * View binding over two text views, in which the first text view is itself the root returned by
 * getRoot and the second is kept as subtitle.
 */
package app.support;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class HolderViews implements ViewBinding {
    public final TextView root;
    public final TextView subtitle;

    public HolderViews(TextView textView, TextView textView2) {
        this.root = textView;
        this.subtitle = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
