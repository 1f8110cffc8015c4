/*
 * Data binding for a FrameLayout container that includes the item_live_shop layout as its
 * component and forwards a ChatItemState model to it. Changes are tracked as bits in mDirtyFlags:
 * 1 marks a change inside the included binding, 2 a new model and 4 a full invalidation. setModel
 * and invalidateAll set bits and request a rebind. executeBindings then snapshots and clears the
 * flags, pushes the model down when needed and runs the included binding.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.R;

public final class ItemLiveShopBinding extends ViewDataBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public final FrameLayout container;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 4.
     */
    public long mDirtyFlags = -1;

    static {
        String[] strArr = {"item_live_shop"};
        // The view at binding index 0 includes item_live_shop, and that included binding is stored
        // at index 1.
        sIncludes.setIncludes(0, strArr, new int[]{1}, new int[]{R.layout.item_live_shop});
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.component.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which drops any other bits, but 4 on its own still
            // forces the model push in executeBindings.
            this.mDirtyFlags = 4;
        }
        this.component.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 11 is the model's variable id, the same id setModel passes to notifyPropertyChanged; any
        // other id is rejected with false.
        if (variableId == 11) {
            setModel((ChatItemState) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0, the included binding, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeInclude((ItemBinding) obj, fieldId);
    }

    private boolean onChangeInclude(ItemBinding itemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setModel(ChatItemState chatItemState) {
        this.bindingModel = chatItemState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a bit set by setModel during
            // binding is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChatItemState chatItemState = this.bindingModel;
        // Mask 6 covers bits 2 and 4. After setModel the flags are 2, so the model is pushed.
        // After only an include change the flags are 1, and 1 & 6 = 0, so the push is skipped but
        // the included binding still executes.
        if ((dirtyFlags & 6) != 0) {
            this.component.setModel(chatItemState);
        }
        executeBindingsOn(this.component);
    }

    public ItemLiveShopBinding(View view, DataBindingComponent dataBindingComponent) {
        // Maps two bindings: index 0 is the container and index 1 is the included ItemBinding.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, null));
    }

    private ItemLiveShopBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ItemBinding) bindings[1]);
        setContainedBinding(this.component);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}
