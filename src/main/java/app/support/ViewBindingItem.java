/*
 * Base list item that works through a ViewBinding. createViewHolder builds the binding from the
 * item view and wraps it in a ScopedViewModel. bind records that holder's coroutine scope, then
 * hands the binding to the subclass's two-argument bind.
 */
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class ViewBindingItem<T extends ViewBinding> extends BaseListItem<T> {
    public kotlinx.coroutines.CoroutineScope adapterState;

    public ViewBindingItem(long internalId) {
        super(internalId);
    }

    @Override public final void bind(ItemViewHolder<T> viewHolder, int position,
            List<Object> payloads) {
        NullChecks.checkNotNullParameter(viewHolder, "viewHolder");
        NullChecks.checkNotNullParameter(payloads, "payloads");
        // The cast expects a holder made by createViewHolder; payloads are null-checked but
        // otherwise unused.
        ScopedViewModel<?> scopedViewModel = (ScopedViewModel<?>) viewHolder;
        // Overwritten on each bind, so it holds the scope of the holder bound most recently.
        adapterState = scopedViewModel.scope;
        bind(viewHolder.binding, position);
    }

    @Override public final ItemViewHolder<T> createViewHolder(View itemView) {
        NullChecks.checkNotNullParameter(itemView, "itemView");
        T binding = initializeViewBinding(itemView);
        NullChecks.checkNotNullExpressionValue(binding, "initializeViewBinding(itemView)");
        return new ScopedViewModel<>(binding);
    }
}
