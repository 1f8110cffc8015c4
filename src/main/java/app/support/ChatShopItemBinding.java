package app.support;

import android.view.View;

/** The shop item included in a group chat shop row. */
public abstract class ChatShopItemBinding extends IncludedBinding {
    protected ChatShopItemBinding(Object component, View root) {
        super(component, root, 0);
    }

    public abstract void setViewModel(ChatItemState viewModel);
}
