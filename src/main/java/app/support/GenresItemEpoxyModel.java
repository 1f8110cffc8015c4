package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.e;
import com.bumptech.glide.Glide;
import com.telvazo.android.data.models.search.GenresOption;
import com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView;

import java.util.BitSet;

/**
 * Binds a programmatically built genre view; the view's option, selection and click listener come
 * from this model.
 */
public final class GenresItemEpoxyModel extends com.airbnb.epoxy.e implements IndexedValueSink<com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView>
{
    public GenresOption genresOption;
    /**
     * Bit 0 marks genresOption as assigned and must be set before the model is added.
     */
    public final BitSet assignedFlags = new BitSet(3);
    public boolean itemSelected = false;
    public View.OnClickListener onItemSelectedListener = null;

    @Override
    public final void setAt(Object object, int position)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = (com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object;
        // Fails if the model changed after being added to the controller.
        w(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void setIndexAt(int index, Object object)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = (com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object;
        w(index, "The model was changed during the bind call.");
        // Reads selection, option and listener from the view's own fields, which the binds below
        // set first.
        view.setSelected(view.itemSelected);
        Glide.e(view.getContext()).k(view.getGenresOption().getIcon()).P(view.iconView);
        view.labelView.setText(view.getGenresOption().getTitle());
        view.setOnClickListener(view.onItemSelectedListener);
    }

    @Override
    public final void d(com.airbnb.epoxy.d controller)
    {
        // The model is added first; the genresOption check runs afterwards.
        controller.addInternal(this);
        e(controller);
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
        if(!super.equals(o))
        {
            return false;
        }
        GenresItemEpoxyModel that = (GenresItemEpoxyModel) o;
        that.getClass();
        // Only the nullness of genresOption and of the listener counts, so two non-null options
        // always compare equal here.
        if((genresOption == null) != (that.genresOption == null))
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
    public final void f(e previousModel, Object object)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = (com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object;
        // A model of another type gives no baseline to diff against, so every property is pushed
        // to the view.
        if(!(previousModel instanceof GenresItemEpoxyModel))
        {
            view.setOnItemSelectedListener(onItemSelectedListener);
            view.setItemSelected(itemSelected);
            view.genresOption = genresOption;
            return;
        }
        GenresItemEpoxyModel that = (GenresItemEpoxyModel) previousModel;
        // Properties are pushed only when nullness or value differs from the previous model,
        // keeping the same rules as equals.
        if(((onItemSelectedListener == null) != (that.onItemSelectedListener == null)))
        {
            view.setOnItemSelectedListener(onItemSelectedListener);
        }
        if(itemSelected != that.itemSelected)
        {
            view.setItemSelected(itemSelected);
        }
        // A new non-null option replacing an old non-null option is not pushed, since only
        // nullness is compared.
        if(((genresOption == null) != (that.genresOption == null)))
        {
            view.genresOption = genresOption;
        }
    }

    @Override
    public final void g(Object object)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = (com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object;
        // Full bind with no previous model: all three properties are set unconditionally.
        view.setOnItemSelectedListener(onItemSelectedListener);
        view.setItemSelected(itemSelected);
        view.genresOption = genresOption;
    }

    @Override
    public final int hashCode()
    {
        // Hash follows equals; with base c, option set, selected and no listener it is
        // ((c+1)*31+1)*31+0.
        return ((MixedHelpers.combineHash(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (genresOption != null ? 1 : 0)) * 31 + (itemSelected ? 1 : 0)) * 31 + (onItemSelectedListener != null ? 1 : 0);
    }

    @Override
    public final View i(ViewGroup parent)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = new com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView(parent.getContext());
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final String toString()
    {
        return AppUtils2.startStringBuilder("GenresItemEpoxyModelViewModel_{genresOption_GenresOption=").append(genresOption).append(", itemSelected_Boolean=").append(itemSelected).append(", onItemSelectedListener_OnClickListener=").append(onItemSelectedListener).append("}").append(super.toString()).toString();
    }

    @Override
    public final void v(Object object)
    {
        ((com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object).setOnItemSelectedListener(null);
    }

    @Override
    public final e m(long id)
    {
        super.m(id);
        return this;
    }

    @Override
    public final int j()
    {
        // The view is built in code in i, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int k(int width)
    {
        return width;
    }

    @Override
    public final int l()
    {
        return 0;
    }

    @Override
    public final void s(float xvel, float yvel, int totalWidth, int totalHeight, Object object)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = (com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object;
    }

    @Override
    public final void t(int totalWidth, Object object)
    {
        com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView view = (com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyModelView) object;
    }
}
