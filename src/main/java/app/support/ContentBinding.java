/*
 * Abstract data-binding base for a layout with one title text view, which it exposes to subclasses
 * and callers.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    public final TextView titleView;

    public ContentBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.titleView = textView;
    }
}
