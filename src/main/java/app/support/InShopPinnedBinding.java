/*
 * Wraps an already inflated view tree for the in-shop pinned item as a view binding. bind looks up
 * the close button and the two text views by id under the given root and keeps them, with the
 * root, in final fields. The constructor is private, so bind is the only way to get an instance:
 * it returns a binding with every view found, or it throws.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_in_shop_pinned layout. */
public final class InShopPinnedBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView marketPlaceText;

    @NonNull
    public final TextView productText;

    private InShopPinnedBinding(@NonNull View rootView, @NonNull ImageView closeButton,
            @NonNull TextView marketPlaceText, @NonNull TextView productText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.marketPlaceText = marketPlaceText;
        this.productText = productText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InShopPinnedBinding bind(@NonNull View rootView) {
        // id always holds the id last looked up, so after a break it names the view that was not
        // found.
        int id;
        // Each lookup breaks out of this labelled block on null, and leaving the block that way
        // skips the return and reaches the throw.
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.market_place_text;
            TextView marketPlaceText = rootView.findViewById(id);
            if (marketPlaceText == null) {
                break missingId;
            }
            id = R.id.product_text;
            TextView productText = rootView.findViewById(id);
            if (productText == null) {
                break missingId;
            }
            // Reached only when all three lookups found their views.
            return new InShopPinnedBinding(rootView, closeButton, marketPlaceText, productText);
        }
        // getResourceName turns the failing id into its full resource name for the message, for
        // example one ending in id/market_place_text when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
