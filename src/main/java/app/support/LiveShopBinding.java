package app.support;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.telvazo.live.legacy.R;

/**
 * Data binding of the item_live_shop layout, the ItemBinding that the shop rows include: the item's
 * name, its store and the store's icon; the root is the click area.
 */
public final class LiveShopBinding extends ItemBinding {
    private boolean dirty = true;

    public LiveShopBinding(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.primary_button), root.findViewById(R.id.icon),
                root.findViewById(R.id.title_view), root.findViewById(R.id.subtitle_view), root);
        setRootTag(root);
    }

    @Override
    public void setModel(ChatItemState model) {
        this.model = model;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // 11 is the model variable, as in the rows that include this layout.
        if (variableId == 11) {
            setModel((ChatItemState) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ChatItemState state = model;
        if (state != null) {
            titleView.setText(state.getShopItemName());
            subtitleView.setText(state.getStoreName());
            ImageBindingUtil.loadImage(state.getStoreIcon(), icon);
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
