package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class TextBinding extends ContentBinding {
    public long dirtyFlags;

    public TextBinding(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        // All bits set marks every binding dirty until b() clears the flags.
        dirtyFlags = -1;
        this.titleView.setTag(null);
        // Tags the root so the binding can be found again from its view.
        view.setTag(R.id.dataBinding, this);
        // Runs after the view is tagged so l() sees a complete binding.
        g();
    }

    @Override
    public void b() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean e() {
        synchronized(this) {
            // Any set bit counts as a pending change.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void g() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        l();
    }

    @Override
    public boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
