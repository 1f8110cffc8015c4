/*
 * Data binding for a live shop row that wraps an included item_live_shop layout and forwards one
 * chat item state to it as its model. mDirtyFlags records what changed: bit 1 a field change on
 * the included binding, bit 2 a new item, and bit 4 a full invalidation. executeBindings clears
 * the flags under the lock, then pushes the model and runs the included binding's own pending
 * work.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.R;

public final class ItemLiveShopBinding2 extends ItemBinding2
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    
    static {
        // There are three binding slots: the root LinearLayout at 0, the included item_live_shop
        // binding at 1 and the div_view view at 2. These match the casts in the private
        // constructor.
        sIncludes.setIncludes(0, new String[] { "item_live_shop" }, new int[] { 1 }, new int[] { R.layout.item_live_shop });
        sViewsWithIds = new SparseIntArray();
        ItemLiveShopBinding2.sViewsWithIds.put(R.id.div_view, 2);
    }
    
    public ItemLiveShopBinding2(final View view, final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 3, ItemLiveShopBinding2.sIncludes, ItemLiveShopBinding2.sViewsWithIds));
    }

    private ItemLiveShopBinding2(final View view, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(bindingComponent, view, (View) bindings[2], (ItemBinding) bindings[1]);
        // The included binding is tracked as this binding's child. invalidateAll then starts with
        // every flag dirty, so the first pass sets the model.
        setContainedBinding(this.itemContainer);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ChatItemState itemState = this.itemModel;
        // The model is reassigned only when a new item was bound or everything was invalidated. A
        // field change on the included binding alone just lets that binding rebind itself below.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.itemContainer.setModel(itemState);
        }
        executeBindingsOn(this.itemContainer);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.itemContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.itemContainer.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 11) {
            bindItem((ChatItemState) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        final ItemBinding itemBinding = (ItemBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final void bindItem(final ChatItemState itemState) {
        this.itemModel = itemState;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(11);
        this.requestRebind();
    }
}
