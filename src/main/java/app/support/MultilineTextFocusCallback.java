/*
 * Clear-focus callback that takes focus off the multiline binder's text view, throwing the
 * uninitialized-property exception if that view is not yet set.
 */
package app.support;

import android.view.View;

public final class MultilineTextFocusCallback
implements TextFocusHelper.OnClearFocusListener {
    public final DetailInfoMultilineBinder binder;

    public MultilineTextFocusCallback(DetailInfoMultilineBinder detailInfoMultilineBinder) {
        this.binder = detailInfoMultilineBinder;
    }

    @Override
    public final void clearFocus() {
        View textView = this.binder.textView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDetailInfoMultilineTextView");
            throw null;
        }
        textView.clearFocus();
    }
}
