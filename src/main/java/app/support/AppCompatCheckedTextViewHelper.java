/*
 * Applies a stored tint list and tint mode to a CheckedTextView's check-mark drawable. Callers set
 * hasCheckMarkTint or hasCheckMarkTintMode along with the matching value. If neither flag is set,
 * or the view has no check mark, applyCheckMarkTint leaves the drawable untouched.
 */
package app.support;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class AppCompatCheckedTextViewHelper {
    public final CheckedTextView checkedTextView;
    public PorterDuff.Mode checkMarkTintMode = null;
    public ColorStateList checkMarkTintList = null;
    public boolean hasCheckMarkTint = false;
    public boolean hasCheckMarkTintMode = false;
    public boolean skipNextApply;

    public AppCompatCheckedTextViewHelper(CheckedTextView checkedTextView2) {
        this.checkedTextView = checkedTextView2;
    }

    public final void applyCheckMarkTint() {
        Drawable checkMarkDrawable = this.checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable == null) {
            return;
        }
        if (this.hasCheckMarkTint || this.hasCheckMarkTintMode) {
            // The wrapped drawable is mutated so that tinting it does not change other drawables
            // that share its state.
            Drawable mutate = DrawableTints.wrap(checkMarkDrawable).mutate();
            if (this.hasCheckMarkTint) {
                DrawableTints.Tint.setTintList(mutate, this.checkMarkTintList);
            }
            if (this.hasCheckMarkTintMode) {
                DrawableTints.Tint.setTintMode(mutate, this.checkMarkTintMode);
            }
            // Syncs the new drawable to the view's current drawable state, so it shows the right
            // look before the next state change.
            if (mutate.isStateful()) {
                mutate.setState(this.checkedTextView.getDrawableState());
            }
            // Puts the tinted drawable back on the view so the tint takes effect.
            this.checkedTextView.setCheckMarkDrawable(mutate);
        }
    }
}
