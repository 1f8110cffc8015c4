/*
 * Binds a layout whose only bound view is a MaterialButton and which declares no variables, so
 * binding reduces to tracking a dirty flag. The constructor maps the root's views, clears the
 * button's tag, stores itself on the root under the data-binding tag and calls invalidateAll,
 * which marks work pending and requests a rebind. executeBindings then clears the flag with
 * nothing to set, and hasPendingBindings reports whether the flag is non-zero. Every read and
 * write of the flag locks on this instance.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.button.MaterialButton;

public final class ButtonDataBinding extends MaterialButtonBinding {
    public long dirtyFlags;

    public ButtonDataBinding(View rootView, DataBindingComponent bindingComponent) {
        // mapBindings is asked for one bound view, and element 0 of its result is the button
        // handed to the superclass.
        super(bindingComponent, rootView, (MaterialButton) ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, null)[0]);
        this.dirtyFlags = -1;
        button.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variable.
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
