package app.support;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** A shop item shown while the live shop waits (item_live_shop_waiting). */
public abstract class ItemLiveShopWaitingBinding extends ViewDataBinding {
    public final Component component;
    protected Object model;

    protected ItemLiveShopWaitingBinding(Object bindingComponent, View root, Component component) {
        super(bindingComponent, root, 0);
        this.component = component;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    /** The card of a waiting shop item. */
    public static final class Component {
        public final View clickArea;

        public Component(View clickArea) {
            this.clickArea = clickArea;
        }
    }
}
