/*
 * Data binding that shows one FullStreamData in a layout holding a list and two text views.
 * Setting the data ORs 1 into dirtyFlags and requests a rebind. executeBindings then takes and
 * clears the flags under the object lock, reads the shop title, description and merchandise list,
 * and gives the list to whichever supported adapter the RecyclerView holds. It also sets both
 * texts. invalidateAll sets the flags to 2, so a full pass runs even when no data has been set.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.live.legacy.custom.adapter.recyclerview.SimpleRecyclerAdapter;
import com.telvazo.live.legacy.data.model.api.FullStreamData;

import java.util.List;

import kotlin.collections.EmptyList;

public final class FullStreamDataBinding extends FullStreamBinding {
    /**
     * Starts at -1 (all bits set), so the binding counts as pending; the constructor then replaces
     * this with 2 through invalidateAll.
     */
    public long dirtyFlags = -1;

    public FullStreamDataBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects 4 views from the root: index 0 is a LinearLayout, 1 and 2 are
        // TextViews and 3 is the RecyclerView, which the private constructor casts in that shape.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private FullStreamDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
        ((LinearLayout)bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Storing the binding under the dataBinding tag lets the root view be mapped back to this
        // binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        List list;
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means that a change made during the pass
        // marks a new pending rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FullStreamData fullStreamData = this.fullStreamData;
        String shopTitle = null;
        String shopDescription = null;

        long dirtyOr = dirtyFlags & 3;
        // Either 1 (new data) or 2 (invalidate) triggers a full refresh; e.g. after invalidateAll
        // with no data set, the list, title and description all stay null.
        if ((3 & dirtyFlags) != 0) {
            if (fullStreamData != null) {
                shopDescription = fullStreamData.getShopDescription();
                list = fullStreamData.getMerchandises();
                shopTitle = fullStreamData.getShopTitle();
            } else {
                list = null;
            }
        } else {
            list = null;
        }
        if (dirtyOr != 0) {
            {
                try {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Only two adapter types receive the list; with any other adapter, or none,
                    // the list is not applied but the texts still update, and a null list becomes
                    // an empty list.
                    if (adapter instanceof SimpleRecyclerAdapter) {
                        ((SimpleRecyclerAdapter)adapter).setData(list == null ? EmptyList.INSTANCE : list);
                    } else if (adapter instanceof ItemBindingAdapter) {
                        ItemBindingAdapter itemAdapter = (ItemBindingAdapter)adapter;
                        if (list == null) {
                            list = EmptyList.INSTANCE;
                        }
                        itemAdapter.submitList(list);
                    }
                } catch (Throwable th) {
                }
            }
            TextViewUtils.setTextIfChanged(this.titleView, shopTitle);
            TextViewUtils.setTextIfChanged(this.subtitleView, shopDescription);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 18 is the only variable this binding accepts; any other id returns false to report it
        // was not handled.
        if (variableId == 18) {
            bindFullStreamData((FullStreamData) variable);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are tracked, so field changes never mark the binding dirty.
        return false;
    }

    /** The popup's callers set the stream data through PopupLiveShopBinding. */
    @Override
    public final void setStreamData(Object streamData) {
        bindFullStreamData((FullStreamData) streamData);
    }

    @Override
    public final void bindFullStreamData(FullStreamData fullStreamData) {
        // The field is written before the flag is set, so the pass scheduled by requestRebind
        // reads the new data.
        this.fullStreamData = fullStreamData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
}
