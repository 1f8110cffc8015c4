/*
 * Abstract data binding for a layout with one AppCompatTextView. Subclasses decide how setText
 * applies a value.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
    public CharSequence text;
    public final AppCompatTextView textView;

    public TextViewBinding(Object obj, View view, AppCompatTextView textView) {
        // The 0 tells ViewDataBinding that no local observable fields are tracked.
        super(obj, view, 0);
        this.textView = textView;
    }

    public abstract void setText(CharSequence charSequence);
}
