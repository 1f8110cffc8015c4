/*
 * Abstract data binding for a shop row that keeps the product card's views in layoutProduct and an
 * untyped view model that callers set and read back. The constructor passes 0 to ViewDataBinding
 * as its count of observed fields.
 */
package app.support;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** A shop row of the recorded-event chat. */
public abstract class ShopBinding extends ViewDataBinding {
    public final ProductLayout layoutProduct;
    protected Object viewModel;

    protected ShopBinding(Object component, View root, ProductLayout layoutProduct) {
        super(component, root, 0);
        this.layoutProduct = layoutProduct;
    }

    public Object getViewModel() {
        return viewModel;
    }

    /**
     * Only stores the reference; nothing in this class rebinds the views when it changes.
     */
    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
    }

    /** The product card inside a shop row. */
    public static final class ProductLayout {
        public final View button;
        public final View listener;

        public ProductLayout(View button, View listener) {
            this.button = button;
            this.listener = listener;
        }
    }
}
