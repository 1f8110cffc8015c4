/*
 * Builds and binds a landscape-theme item view that is created in code for an Epoxy carousel.
 * Callers set assetModel and bookshelfUtils through the chained setters. Each setter records its
 * bit and calls onMutation before it stores the value. addTo then rejects the model if either bit
 * is missing. buildView creates the view, bind copies both values onto it, and equals and hashCode
 * decide when Epoxy treats the model as changed.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeThemeItemEpoxyView;

import java.util.BitSet;
import java.util.Objects;

/**
 * Epoxy model of one landscape-theme item ({@link LandscapeThemeItemEpoxyView}) of a nested feed
 * carousel. Bits 0 and 1 of assignedAttributes record that assetModel and bookshelfUtils were set;
 * adding the model without them throws. The view renders the item itself once its layout is in.
 */
public final class LandscapeThemeItemEpoxyViewModel extends EpoxyModel<LandscapeThemeItemEpoxyView> {
    public final BitSet assignedAttributes = new BitSet(2);
    public AssetItem assetModel;
    public BookshelfUtils bookshelfUtils;

    public LandscapeThemeItemEpoxyViewModel assetModel(AssetItem assetModel) {
        assignedAttributes.set(0);
        // onMutation runs before the field is assigned, so Epoxy's mutation hook sees the call
        // before the value changes.
        onMutation();
        this.assetModel = assetModel;
        return this;
    }

    public LandscapeThemeItemEpoxyViewModel bookshelfUtils(BookshelfUtils bookshelfUtils) {
        assignedAttributes.set(1);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is passed to super.addTo before the checks run, so a missing attribute throws
        // only after that call. assetModel is checked first, so if neither value is set, the
        // message names assetModel.
        super.addTo(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        } else if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        LandscapeThemeItemEpoxyView view = new LandscapeThemeItemEpoxyView(parent.getContext());
        // Both dimensions wrap content, so the item takes its size from its own measured content
        // inside the carousel.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(LandscapeThemeItemEpoxyView view) {
        // bind only assigns the public fields; it does not read the view's previous values.
        view.assetModel = assetModel;
        view.bookshelfUtils = bookshelfUtils;
    }

    @Override
    protected int getDefaultLayout() {
        // Epoxy never needs a layout resource here because buildView always supplies the view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LandscapeThemeItemEpoxyViewModel) || !super.equals(o)) return false;
        LandscapeThemeItemEpoxyViewModel that = (LandscapeThemeItemEpoxyViewModel) o;
        // bookshelfUtils counts only as null versus non-null, so replacing one non-null instance
        // with another leaves the model equal. Epoxy's diff then sees no change for it.
        return Objects.equals(assetModel, that.assetModel) && (bookshelfUtils == null) == (that.bookshelfUtils == null);
    }

    @Override
    public int hashCode() {
        // hashCode hashes the same null-ness flag rather than the instance, which keeps it
        // consistent with equals.
        return Objects.hash(super.hashCode(), assetModel, bookshelfUtils != null);
    }
}
