/*
 * Provides data binding for a layout with a ConstraintLayout root holding one TextView, whose only
 * variable is a Spanned text. updateFlags tracks pending work: bit 1 marks new text from
 * setSpannedText, and bit 2 marks a full invalidation. executeBindings takes and clears the flags
 * under the lock, then writes the text when either bit is set.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class TextItemBinding extends BaseTextItemBinding {
    public long updateFlags = -1L;

    public TextItemBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    // bindings[0] is the root layout, bindings[1] the text view
    private TextItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets bit 2 so that the first executeBindings writes the text even if setSpannedText has
        // not been called yet.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.updateFlags;
            // The flags are cleared inside the lock, so a change made while the text is being
            // written sets fresh bits for the next pass.
            this.updateFlags = 0;
        }
        Spanned spanned = spannedText;
        // Mask 3 covers both bits; for example, flags of 1, 2 or 3 all lead to a text write, and 0
        // skips it.
        if ((flags & 3) != 0) {
            TextViewUtils.setTextIfChanged(textView, spanned);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.updateFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.updateFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the same id passed to notifyPropertyChanged; any other id is rejected by returning
        // false.
        if (variableId == 13) {
            setSpannedText((Spanned) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setSpannedText(Spanned spanned) {
        this.spannedText = spanned;
        synchronized (this) {
            this.updateFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
