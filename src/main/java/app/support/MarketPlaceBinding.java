/*
 * A view binding for a layout with a close button and two text views. bind looks up each child by
 * id under the given root and returns a binding that holds them, and getRoot hands that root back.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

public final class MarketPlaceBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatImageButton btnClose;

    public final AppCompatTextView tvMarketPlace;

    public final AppCompatTextView tvProduct;

    public MarketPlaceBinding(
        LinearLayout rootView,
        AppCompatImageButton btnClose,
        AppCompatTextView tvMarketPlace,
        AppCompatTextView tvProduct
    ) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvMarketPlace = tvMarketPlace;
        this.tvProduct = tvProduct;
    }

    @Override
    public final android.view.View getRoot() {
        return rootView;
    }

    public static MarketPlaceBinding bind(android.view.View rootView) {
        // id always holds the id most recently looked up, so the error below names the first view
        // that is missing.
        int id = R.id.btn_close;
        AppCompatImageButton btnClose = (AppCompatImageButton) ViewFinder2.findChildViewById(id, rootView);
        if (btnClose != null) {
            id = R.id.tv_market_place;
            AppCompatTextView tvMarketPlace = (AppCompatTextView) ViewFinder2.findChildViewById(id, rootView);
            if (tvMarketPlace != null) {
                id = R.id.tv_product;
                AppCompatTextView tvProduct = (AppCompatTextView) ViewFinder2.findChildViewById(id, rootView);
                if (tvProduct != null) {
                    // The root itself must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new MarketPlaceBinding(
                        (LinearLayout) rootView,
                        btnClose,
                        tvMarketPlace,
                        tvProduct
                    );
                }
            }
        }
        // Reached as soon as any lookup returns null, and later lookups are skipped. For example,
        // if tv_market_place is missing, the message names tv_market_place and tv_product is never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
