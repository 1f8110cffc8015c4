/*
 * Builds a ProductLayout around the row's action_view and hands it to the ShopBinding base with
 * the root, then tags the root. The binding hooks are empty.
 */
package app.support;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.telvazo.live.legacy.R;

/** Data binding of the item_live_stream_chat_shop_public layout. */
public final class LiveStreamChatShopPublicBinding extends ShopBinding {
    public LiveStreamChatShopPublicBinding(View root, DataBindingComponent component) {
        // The same action_view lookup is made twice, so both ProductLayout arguments are one view,
        // or both null if the id is absent.
        super(component, root, new ProductLayout(root.findViewById(R.id.action_view),
                root.findViewById(R.id.action_view)));
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable id is accepted.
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
