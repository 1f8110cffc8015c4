/*
 * Epoxy model for an empty co-host slot whose view is built in code rather than inflated. Its only
 * state is an optional click callback, which bind copies into the view's cb field and unbind
 * clears. equals, hashCode and the diffing bind look only at whether a callback is set, not at
 * which one, so swapping one callback for another does not count as a change. Mutations go through
 * onMutation and the pre- and post-bind checks, so Epoxy can reject changes made after the model
 * was added.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.telvazo.live.legacy.features.livestream.cohost.epoxy.EmptyCoHostEpoxyView;

public final class EmptyCoHostEpoxyViewModel extends EpoxyModel implements GeneratedModel<EmptyCoHostEpoxyView> {
    public Function0<Unit> clickListener = null;

    /** Sets what a click on the empty slot runs. */
    public final EmptyCoHostEpoxyViewModel clickListener(Function0<Unit> listener) {
        // Registers the change before it happens, so changing a model that was already added is
        // caught by the bind checks.
        onMutation();
        this.clickListener = listener;
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, EmptyCoHostEpoxyView emptyCoHostEpoxyView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(EmptyCoHostEpoxyView emptyCoHostEpoxyView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Each bind attaches a fresh handler to the root view, built from the bound view and the
        // argument 9.
        emptyCoHostEpoxyView.root.view.setOnClickListener(new ViewClickDispatcher3(emptyCoHostEpoxyView, 9));
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController dVar) {
        super.addTo(dVar);
        addWithDebugValidation(dVar);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        int i;
        int i2;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyCoHostEpoxyViewModel) || !super.equals(obj)) {
            return false;
        }
        EmptyCoHostEpoxyViewModel emptyCoHostEpoxyViewModel = (EmptyCoHostEpoxyViewModel) obj;
        emptyCoHostEpoxyViewModel.getClass();
        // Only null-ness is compared, so two models holding different non-null callbacks are
        // equal.
        if (this.clickListener == null) {
            i = 1;
        } else {
            i = 0;
        }
        if (emptyCoHostEpoxyViewModel.clickListener == null) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        if (i != i2) {
            return false;
        }
        return true;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel eVar) {
        int i;
        int i2;
        EmptyCoHostEpoxyView emptyCoHostEpoxyView = (EmptyCoHostEpoxyView) obj;
        // Without a previous model of this type there is nothing to diff, so the callback is
        // copied as is.
        if (!(eVar instanceof EmptyCoHostEpoxyViewModel)) {
            emptyCoHostEpoxyView.cb = this.clickListener;
            return;
        }
        EmptyCoHostEpoxyViewModel emptyCoHostEpoxyViewModel = (EmptyCoHostEpoxyViewModel) eVar;
        Function0<Unit> listener = this.clickListener;
        if (listener == null) {
            i = 1;
        } else {
            i = 0;
        }
        // Example: if the previous model had no callback and this one has one, then i=0 and i2=1,
        // so cb is set. When both have one, the view keeps the callback it already holds.
        if (emptyCoHostEpoxyViewModel.clickListener == null) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        // Only rebind when the listener's presence changed.
        if (i != i2) {
            emptyCoHostEpoxyView.cb = listener;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        ((EmptyCoHostEpoxyView) obj).cb = this.clickListener;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int i;
        // Adds 1 when a callback is set, matching equals, which also looks only at null-ness.
        int combineHash = 31 * super.hashCode();
        if (this.clickListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        return combineHash + i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        EmptyCoHostEpoxyView emptyCoHostEpoxyView = new EmptyCoHostEpoxyView(viewGroup.getContext());
        // Both -2 values mean wrap content in width and height.
        emptyCoHostEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return emptyCoHostEpoxyView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int position, int itemCount) {
        // Returns the total span count it is given, so the item fills a whole row of a grid.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        EmptyCoHostEpoxyView emptyCoHostEpoxyView = (EmptyCoHostEpoxyView) obj;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int i, Object obj) {
        EmptyCoHostEpoxyView emptyCoHostEpoxyView = (EmptyCoHostEpoxyView) obj;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        StringBuilder builder = new StringBuilder("EmptyCoHostEpoxyViewModel_{}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Clearing cb keeps a recycled view from running this model's callback.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        ((EmptyCoHostEpoxyView) obj).cb = null;
    }
}
