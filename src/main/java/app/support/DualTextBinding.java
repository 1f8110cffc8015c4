/*
 * View binding that holds two text views; the first one serves as the root view reported to
 * callers.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    public DualTextBinding(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
    }

    @Override
    public final View getRoot() {
        // The root is the first text view itself, not a separate container.
        return this.firstText;
    }

}
