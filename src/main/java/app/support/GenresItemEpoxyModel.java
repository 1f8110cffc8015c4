/*
 * Epoxy model for a genre item view built in code. It holds a required option, a selected flag and
 * a click listener, and pushes them onto the view when bound. Setters call onMutation before
 * writing. addTo rejects a model whose option was never set, which is tracked by bit 0 of
 * assignedFlags. When a same-type previous model is given, bind reapplies only fields that differ.
 * The listener counts as changed only when its nullness changes, matching equals and hashCode. The
 * pre- and post-bind hooks check that the model was not altered after being added or during
 * binding.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.telvazo.android.data.models.search.GenresOption;
import com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView;

import java.util.BitSet;

public final class GenresItemEpoxyModel extends com.airbnb.epoxy.EpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView>
{
    /**
     * Must be set through genresOption(...) for addTo to accept the model, because only that
     * setter marks bit 0.
     */
    public GenresOption genresOption;
    /**
     * Three bits are allocated, but only bit 0 is ever set (by the genresOption setter) and read
     * (by addTo).
     */
    public final BitSet assignedFlags = new BitSet(3);
    public boolean itemSelected = false;
    /**
     * equals, hashCode and bind look only at whether this is null, so replacing one non-null
     * listener with another is not treated as a change.
     */
    public View.OnClickListener onItemSelectedListener = null;

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView object, int position)
    {
        // Throws if the model was altered between being added to a controller and this bind; the
        // position is part of the check.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView object, int index)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
        // Reads the view's own fields as bind left them, then applies the selected state, icon,
        // label and click listener.
        view.setSelected(view.itemSelected);
        // Loads the option's icon into iconView with Glide, using a request tied to the view's
        // context.
        Glide.with(view.getContext()).load(view.getGenresOption().getIcon()).into(view.iconView);
        view.labelView.setText(view.getGenresOption().getTitle());
        view.setOnClickListener(view.onItemSelectedListener);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller)
    {
        super.addTo(controller);
        // Debug validation and the missing-option check run only after the base class has added
        // the model.
        addWithDebugValidation(controller);
        // Bit 0 is set only by genresOption(...), so a model built without it fails here with
        // IllegalStateException.
        if(!assignedFlags.get(0))
        {
            throw new IllegalStateException("A value is required for genresOption");
        }
    }

    @Override
    public final boolean equals(Object o)
    {
        if(o == this)
        {
            return true;
        }
        if(!(o instanceof GenresItemEpoxyModel))
        {
            return false;
        }
        // The base model's own equality must hold before this model's fields are compared.
        if(!super.equals(o))
        {
            return false;
        }
        GenresItemEpoxyModel that = (GenresItemEpoxyModel) o;
        that.getClass();
        // genresOption is compared by value; only the nullness of the listener counts.
        if(genresOption != null ? !genresOption.equals(that.genresOption) : that.genresOption != null)
        {
            return false;
        }
        if(itemSelected != that.itemSelected)
        {
            return false;
        }
        return (onItemSelectedListener == null) == (that.onItemSelectedListener == null);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = (com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object;
        // Without a same-type previous model, every field is applied, exactly as in the
        // one-argument bind.
        if(!(previousModel instanceof GenresItemEpoxyModel))
        {
            view.setOnItemSelectedListener(onItemSelectedListener);
            view.setItemSelected(itemSelected);
            view.genresOption = genresOption;
            return;
        }
        GenresItemEpoxyModel that = (GenresItemEpoxyModel) previousModel;
        // Example: an old null listener and a new non-null one give true, so the listener is set.
        // Two non-null listeners give false, so nothing is set.
        if(((onItemSelectedListener == null) != (that.onItemSelectedListener == null)))
        {
            view.setOnItemSelectedListener(onItemSelectedListener);
        }
        if(itemSelected != that.itemSelected)
        {
            view.setItemSelected(itemSelected);
        }
        // The option is pushed whenever its value differs from the previous model's option.
        if(genresOption != null ? !genresOption.equals(that.genresOption) : that.genresOption != null)
        {
            view.genresOption = genresOption;
        }
    }

    @Override
    public final void bind(Object object)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = (com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object;
        view.setOnItemSelectedListener(onItemSelectedListener);
        view.setItemSelected(itemSelected);
        view.genresOption = genresOption;
    }

    @Override
    public final int hashCode()
    {
        // Folds the option's presence, the selected flag and the listener's presence into the
        // combined base hash, each as 0 or 1 with multiplier 31. For example, a base result h with
        // an option, not selected and no listener gives ((h + 1) * 31 + 0) * 31 + 0. Two models
        // whose options differ only by value can therefore share a hash; equals still tells them
        // apart.
        return ((HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (genresOption != null ? 1 : 0)) * 31 + (itemSelected ? 1 : 0)) * 31 + (onItemSelectedListener != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup parent)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = new com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the item is as wide as its parent and as
        // tall as its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final String toString()
    {
        return AppUtils2.startStringBuilder("GenresItemEpoxyModelViewModel_{genresOption_GenresOption=").append(genresOption).append(", itemSelected_Boolean=").append(itemSelected).append(", onItemSelectedListener_OnClickListener=").append(onItemSelectedListener).append("}").append(super.toString()).toString();
    }

    @Override
    public final void unbind(Object object)
    {
        ((com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object).setOnItemSelectedListener(null);
    }

    @Override
    public final EpoxyModel id(long id)
    {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout()
    {
        // Views come from buildView, so any request for a layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int width, int position, int itemCount)
    {
        // Returns the first argument unchanged, so the item takes every span it is offered.
        return width;
    }

    @Override
    public final int getViewType()
    {
        // Every instance reports view type 0.
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, Object object)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = (com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object;
    }

    @Override
    public final void onVisibilityStateChanged(int totalWidth, Object object)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = (com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object;
    }

    public GenresItemEpoxyModel genresOption(GenresOption genresOption) {
        // Null is rejected before any state changes, so bit 0 stays clear and addTo will still
        // refuse the model.
        if (genresOption == null) {
            throw new IllegalArgumentException("genresOption cannot be null");
        }
        assignedFlags.set(0);
        onMutation();
        this.genresOption = genresOption;
        return this;
    }

    public GenresItemEpoxyModel itemSelected(boolean itemSelected) {
        // Unlike genresOption, this setter and the listener setter mark no flag. Both values are
        // optional and default to false and null.
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public GenresItemEpoxyModel onItemSelectedListener(View.OnClickListener onItemSelectedListener) {
        onMutation();
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }
}
