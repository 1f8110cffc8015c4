/*
 * A data binding for a search history row with no variables and no expressions: every override
 * reports that there is nothing to observe, set or run.
 */
package app.support;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvazo.android.R;

/** Data binding of the item_search_history layout. */
public final class ItemSearchHistoryBinding extends ViewDataBinding {
    public ItemSearchHistoryBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        // Tags the root with this binding, so DataBindingUtil can later find the binding from the
        // view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every variable id, which tells callers the layout has no such
        // variable.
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
        // Always false, so executePendingBindings finds nothing to run.
        return false;
    }
}
