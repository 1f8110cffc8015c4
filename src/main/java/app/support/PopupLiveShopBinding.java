/*
 * Base binding for the live shop popup. It keeps the product list view and a stream data object
 * that subclasses can read.
 */
package app.support;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The live shop popup (popup_live_shop). */
public abstract class PopupLiveShopBinding extends ViewDataBinding {
    public final RecyclerView productList;
    protected Object streamData;

    protected PopupLiveShopBinding(Object component, View root, RecyclerView productList) {
        super(component, root, 0);
        this.productList = productList;
    }

    public void setStreamData(Object streamData) {
        // Only stores the value; nothing here rebinds the views when it changes.
        this.streamData = streamData;
    }
}
