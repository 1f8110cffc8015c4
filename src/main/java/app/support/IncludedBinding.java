package app.support;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** A data binding included in another layout. */
public abstract class IncludedBinding extends ViewDataBinding {
    protected IncludedBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
