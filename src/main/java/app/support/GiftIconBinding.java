package app.support;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;

/** A chat row that shows a virtual gift icon. */
public abstract class GiftIconBinding extends ViewDataBinding {
    public final ImageView icVirtualGiftIcon;

    protected GiftIconBinding(Object component, View root, ImageView icVirtualGiftIcon) {
        super(component, root, 0);
        this.icVirtualGiftIcon = icVirtualGiftIcon;
    }
}
