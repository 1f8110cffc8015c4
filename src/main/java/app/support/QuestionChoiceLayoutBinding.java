/*
 * View binding that holds a constraint layout root and its single text view, and returns the
 * layout as the root view.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuestionChoiceLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView textView;

    public QuestionChoiceLayoutBinding(final ConstraintLayout root, final TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
