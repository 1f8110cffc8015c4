/*
 * Hands the ChatShopItemBinding base only the root, then tags the root. Every hook is empty,
 * including setViewModel, so this binding keeps no model and binds nothing.
 */
package app.support;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.telvazo.live.legacy.R;

/** Data binding of the item_live_stream_chat_shop layout. */
public final class LiveStreamChatShopItemBinding extends ChatShopItemBinding {
    public LiveStreamChatShopItemBinding(View root, DataBindingComponent component) {
        super(component, root);
        setRootTag(root);
    }

    /**
     * The given model is dropped: it is not stored and no rebind is asked for.
     */
    @Override
    public void setViewModel(ChatItemState viewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
