/*
 * Data binding for a layout whose root FrameLayout includes a chat shop item layout. It tracks
 * changes in dirtyFlags and, on rebind, forwards its ChatItemState view model to the included
 * binding. Bit 1 marks a change reported by the included binding, bit 2 a new view model, and bit
 * 4 a full invalidation.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.R;


public final class LiveStreamChatShopBinding extends ViewModelBinding {
    /**
     * Two binding slots: slot 0 is the root layout and slot 1 the included item binding, which
     * setIncludes places inside view 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public long dirtyFlags;
    public final FrameLayout chatShopLayout;

    static {
        String[] layoutNames = {"item_live_stream_chat_shop"};
        sIncludes.setIncludes(0, layoutNames, new int[]{1}, new int[]{R.layout.item_live_stream_chat_shop});
    }

    public LiveStreamChatShopBinding(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, null));
    }

    private LiveStreamChatShopBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ChatShopItemBinding) bindings[1]);
        // Starts with every bit set, then invalidateAll at the end of the constructor narrows it
        // to 4.
        this.dirtyFlags = -1;
        setContainedBinding(this.viewInject);
        this.chatShopLayout = (FrameLayout) bindings[0];
        this.chatShopLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        // The flags are read and cleared under the lock, so changes made during binding are kept
        // for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatItemState chatItemState = this.mViewModel;
        // Mask 6 covers bits 2 and 4. After setViewModel, flags 2 & 6 = 2, so the model is
        // forwarded; a child change alone gives 1 & 6 = 0, and only the child's pending bindings
        // run.
        if ((flags & 6) != 0) {
            ((ChatShopItemBinding) this.viewInject).setViewModel(chatItemState);
        }
        this.viewInject.executePendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewInject.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.viewInject.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 6) {
            setViewModel((ChatItemState) variable);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int bit) {
        if (localFieldId != 0) {
            return false;
        }
        ChatShopItemBinding chatShopItemBinding = (ChatShopItemBinding) obj;
        // Only field 0, the included binding, with change bit 0 marks this binding dirty.
        if (bit != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.support.ViewModelBinding
    public final void setViewModel(ChatItemState viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
}
