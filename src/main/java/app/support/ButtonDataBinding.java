package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.button.MaterialButton;

public final class ButtonDataBinding extends MaterialButtonBinding {
    public long dirtyFlags;

    public ButtonDataBinding(View rootView, DataBindingComponent bindingComponent) {
        super(bindingComponent, rootView, (MaterialButton) ViewDataBinding.i(bindingComponent, rootView, 1, null, null)[0]);
        // All bits set until g() below marks the binding dirty with flag 2 and calls l().
        this.dirtyFlags = -1;
        button.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            // Any set bit means there are pending changes.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void g() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        l();
    }

    @Override
    public boolean j(int i, int i2, Object obj) {
        return false;
    }
}
