/*
 * Data binding class for a layout with one looked-up child, toggleLayout, and no variables or
 * observed fields. Its overrides accept nothing and bind nothing, so it only holds typed views
 * tied to its root.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvazo.live.legacy.R;

/** Data binding of the layout_empty_carousel layout. */
public final class EmptyCarouselBinding extends ViewDataBinding {
    public final LinearLayout toggleLayout;

    public EmptyCarouselBinding(View root, DataBindingComponent component) {
        // The 0 is the count of observable local fields, which matches onFieldChange never
        // reporting a change.
        super(component, root, 0);
        this.toggleLayout = root.findViewById(R.id.toggle_layout);
        // Tags the root with this binding so data binding's lookup utilities can find it from the
        // view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
