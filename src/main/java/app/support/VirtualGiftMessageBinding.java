package app.support;

import android.view.View;
import android.widget.ImageView;

/** A virtual gift message row of the live chat. */
public abstract class VirtualGiftMessageBinding extends GiftIconBinding {
    protected VirtualGiftMessageBinding(Object component, View root, ImageView icVirtualGiftIcon) {
        super(component, root, icVirtualGiftIcon);
    }
}
