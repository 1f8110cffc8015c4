/*
 * Binds the views of a gift list entry whose layout is a merge. inflate adds the layout's views to
 * the given parent, then bind wraps that parent and looks up the image, name, price and super
 * marker by id. The root passed to bind must contain all four ids; a lookup that finds nothing
 * leaves its field null, with no exception here.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the landscape_gift_list layout. */
public final class LandscapeGiftListBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageView giftItemImage;
    @NonNull
    public final TextView giftItemName;
    @NonNull
    public final TextView giftItemPrice;
    @NonNull
    public final View giftSuperMarker;

    /**
     * Each view is looked up once, here; the fields never change afterwards.
     */
    private LandscapeGiftListBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.giftItemImage = rootView.findViewById(R.id.gift_item_image);
        this.giftItemName = rootView.findViewById(R.id.gift_item_name);
        this.giftItemPrice = rootView.findViewById(R.id.gift_item_price);
        this.giftSuperMarker = rootView.findViewById(R.id.gift_super_marker);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are inflated straight into parent, which becomes the root. */
    @NonNull
    public static LandscapeGiftListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // With a non-null parent and no attach flag, this overload attaches the inflated views to
        // parent, which a merge layout needs.
        inflater.inflate(R.layout.landscape_gift_list, parent);
        // The caller's parent, not a freshly inflated view, becomes the binding's root, so getRoot
        // returns that ViewGroup.
        return bind(parent);
    }

    @NonNull
    public static LandscapeGiftListBinding bind(@NonNull View rootView) {
        // Also usable on a parent the views were already inflated into.
        return new LandscapeGiftListBinding(rootView);
    }
}
