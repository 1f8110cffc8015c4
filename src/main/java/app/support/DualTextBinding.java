package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class DualTextBinding implements RootViewProvider {
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    public DualTextBinding(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
    }

    @Override
    public final View getRoot() {
        // The root is the first text view itself, not a container holding both views.
        return this.firstText;
    }

}
