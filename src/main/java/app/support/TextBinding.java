/*
 * Data binding for a layout with one bound TextView and no variables, so executing bindings only
 * clears the dirty flag. The flags are read and written under the instance lock, and invalidateAll
 * marks the binding dirty and requests a rebind.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class TextBinding extends ContentBinding {
    public long dirtyFlags;

    public TextBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings collects one bound view from the root; its first entry is the TextView
        // handed to the parent as the title view.
        super(bindingComponent, view, (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        dirtyFlags = -1;
        this.titleView.setTag(null);
        // Storing the binding under the dataBinding tag lets it be found again from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variable.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
