/*
 * Carries one rented asset, the bookshelf helper and the database from an Epoxy controller to a
 * my-rentals view. Each setter marks its attribute and calls onMutation before storing the value.
 * addTo rejects a model that lacks any of the three. buildView creates the view in code, and bind
 * copies the three values onto it. Equality compares the asset by value, but the helper and the
 * database only by whether they are set.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.MyRentalsItemEpoxyView;

import java.util.BitSet;
import java.util.Objects;

/**
 * Epoxy model of one my-rentals item ({@link MyRentalsItemEpoxyView}) of a nested feed carousel.
 * Bits 0, 1 and 2 of assignedAttributes record that assetModel, bookshelfUtils and database were
 * set; adding the model without them throws. The view renders the item itself once its layout is
 * in.
 */
public final class MyRentalsItemEpoxyViewModel extends EpoxyModel<MyRentalsItemEpoxyView> {
    /**
     * Bits are only ever set and never cleared, so passing null to a setter still counts as
     * assigned.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    public AssetItem assetModel;
    public BookshelfUtils bookshelfUtils;
    public GoPlayDB database;

    public MyRentalsItemEpoxyViewModel assetModel(AssetItem assetModel) {
        assignedAttributes.set(0);
        // onMutation runs before the field changes, so a change that Epoxy rejects leaves the old
        // value in place.
        onMutation();
        this.assetModel = assetModel;
        return this;
    }

    public MyRentalsItemEpoxyViewModel bookshelfUtils(BookshelfUtils bookshelfUtils) {
        assignedAttributes.set(1);
        onMutation();
        this.bookshelfUtils = bookshelfUtils;
        return this;
    }

    public MyRentalsItemEpoxyViewModel database(GoPlayDB database) {
        assignedAttributes.set(2);
        onMutation();
        this.database = database;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The checks run after the base call and in a fixed order. A model missing both assetModel
        // and database reports only assetModel.
        super.addTo(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for assetModel");
        } else if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for bookshelfUtils");
        } else if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for database");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        MyRentalsItemEpoxyView view = new MyRentalsItemEpoxyView(parent.getContext());
        // The view is created without a parent, so its wrap-content margin layout params are set
        // here.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(MyRentalsItemEpoxyView view) {
        view.assetModel = assetModel;
        view.bookshelfUtils = bookshelfUtils;
        view.goPlayContentDatabase = database;
    }

    @Override
    protected int getDefaultLayout() {
        // Throws because the view always comes from buildView, never from a layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MyRentalsItemEpoxyViewModel) || !super.equals(o)) return false;
        MyRentalsItemEpoxyViewModel that = (MyRentalsItemEpoxyViewModel) o;
        // Example: two models with equal assets and different non-null database instances are
        // equal, so a new database alone does not count as a change.
        return Objects.equals(assetModel, that.assetModel) && (bookshelfUtils == null) == (that.bookshelfUtils == null)
                && (database == null) == (that.database == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same inputs that equals compares, the two presence flags included, so equal
        // models share a hash.
        return Objects.hash(super.hashCode(), assetModel, bookshelfUtils != null, database != null);
    }
}
