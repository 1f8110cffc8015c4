package app.support;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.R;


public final class LiveStreamChatShopBinding extends ViewModelBinding {
    /**
     * Two bound views: the root frame layout at index 0 and the included chat shop item at index
     * 1.
     */
    public static final ViewDataBinding.e sIncludes = new ViewDataBinding.e(2);
    public long dirtyFlags;
    public final FrameLayout chatShopLayout;

    static {
        String[] layoutNames = {"item_live_stream_chat_shop"};
        // The 1 here must match bindings[1], which the constructor casts to ChatShopItemBinding.
        sIncludes.a(0, new int[]{1}, new int[]{R.layout.item_live_stream_chat_shop}, layoutNames);
    }

    public LiveStreamChatShopBinding(View root, DataBindingComponent component) {
        Object[] bindings = ViewDataBinding.i(component, root, 2, sIncludes, null);
        super(component, root, (ChatShopItemBinding) bindings[1]);
        // All bits stay set until invalidateAll narrows the flags to 4.
        this.dirtyFlags = -1;
        ViewDataBinding included = this.listener;
        if (included != null) {
            included.o = this;
        }
        this.chatShopLayout = (FrameLayout) bindings[0];
        this.chatShopLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Read and cleared under the lock, so changes that arrive during binding are kept for
            // the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatItemState chatItemState = (ChatItemState) this.viewModel;
        // Bit 1 marks a change in the included binding, 2 a new view model, and 4 a full
        // invalidate. Mask 6 pushes the view model only for the last two.
        if ((flags & 6) != 0) {
            this.listener.setViewModel(chatItemState);
        }
        this.listener.c();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the included binding still has work.
        if (this.listener.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.listener.invalidateAll();
        l();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int bit, Object obj) {
        // Only field 0, the included binding, is tracked, and only with bit 0.
        if (localFieldId != 0) {
            return false;
        }
        ChatShopItemBinding chatShopItemBinding = (ChatShopItemBinding) obj;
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
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        l();
    }
}
