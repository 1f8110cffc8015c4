package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.live.legacy.features.livestream.cohost.epoxy.EmptyCoHostEpoxyView;

/**
 * Epoxy model for an EmptyCoHostEpoxyView. Its only state is clickListener, and only whether that
 * listener is null takes part in equality, hashing and rebinding.
 */
public final class EmptyCoHostEpoxyViewModel extends EpoxyModel implements GeneratedModelHooks<EmptyCoHostEpoxyView> {
    public Thunk<UnitResult> clickListener = null;

    @Override
    public final void setAt(Object obj, int i) {
        EmptyCoHostEpoxyView emptyCoHostEpoxyView = (EmptyCoHostEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void setIndexAt(int i, Object obj) {
        EmptyCoHostEpoxyView emptyCoHostEpoxyView = (EmptyCoHostEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        emptyCoHostEpoxyView.binding.root.setOnClickListener(new ViewClickDispatcher3(emptyCoHostEpoxyView, 9));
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
        // The superclass fields must match as well.
        if (!(obj instanceof EmptyCoHostEpoxyViewModel) || !super.equals(obj)) {
            return false;
        }
        EmptyCoHostEpoxyViewModel emptyCoHostEpoxyViewModel = (EmptyCoHostEpoxyViewModel) obj;
        emptyCoHostEpoxyViewModel.getClass();
        // Two models with different non-null listeners compare equal, because only the listener's
        // presence is compared.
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
        // When the previous model is of another type, the listener is always copied to the view.
        if (!(eVar instanceof EmptyCoHostEpoxyViewModel)) {
            emptyCoHostEpoxyView.callback = this.clickListener;
            return;
        }
        EmptyCoHostEpoxyViewModel emptyCoHostEpoxyViewModel = (EmptyCoHostEpoxyViewModel) eVar;
        Thunk<UnitResult> listener = this.clickListener;
        if (listener == null) {
            i = 1;
        } else {
            i = 0;
        }
        if (emptyCoHostEpoxyViewModel.clickListener == null) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        // Only rebind when the listener's presence changed.
        if (i != i2) {
            emptyCoHostEpoxyView.callback = listener;
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        ((EmptyCoHostEpoxyView) obj).callback = this.clickListener;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int i;
        // Adds 1 when a listener is set, consistent with equals, which compares only presence.
        int combineHash = HashUtils.combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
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
        // The view wraps its content in both directions; -2 is WRAP_CONTENT.
        emptyCoHostEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return emptyCoHostEpoxyView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // The view is built in code by i(), so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int i, int position, int itemCount) {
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
        StringBuilder builder = TextBuilder.start("EmptyCoHostEpoxyViewModel_{}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Unbinding clears the view's callback, so the view no longer references the listener.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        ((EmptyCoHostEpoxyView) obj).callback = null;
    }
}
