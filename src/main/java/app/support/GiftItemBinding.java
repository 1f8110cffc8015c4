/*
 * Holds the views of the portrait gift item: image, name, price and a super-gift marker. Only bind
 * creates it. bind requires the image, name and price and throws naming the first one missing; the
 * constructor then looks up the marker on its own.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_gift_list_epoxy_view layout (the portrait gift item). */
public final class GiftItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView giftImage;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView giftPrice;

    /** Shown for super gifts only (the gift models set it). */
    @NonNull
    public final View giftSuperMarker;

    private GiftItemBinding(@NonNull View rootView, @NonNull AppCompatImageView giftImage,
            @NonNull TextView giftName, @NonNull TextView giftPrice) {
        this.rootView = rootView;
        this.giftImage = giftImage;
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        // Found here rather than in bind and never checked, so a layout without gift_super_marker
        // leaves this field null despite @NonNull.
        this.giftSuperMarker = rootView.findViewById(R.id.gift_super_marker);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftItemBinding bind(@NonNull View rootView) {
        // The checks run image, then name, then price, and id keeps the last id tried. If both
        // name and price are missing, only gift_item_name is reported.
        int id;
        missingId: {
            id = R.id.gift_item_image;
            AppCompatImageView giftImage = rootView.findViewById(id);
            if (giftImage == null) {
                break missingId;
            }
            id = R.id.gift_item_name;
            TextView giftName = rootView.findViewById(id);
            if (giftName == null) {
                break missingId;
            }
            id = R.id.gift_item_price;
            TextView giftPrice = rootView.findViewById(id);
            if (giftPrice == null) {
                break missingId;
            }
            return new GiftItemBinding(rootView, giftImage, giftName, giftPrice);
        }
        // Reached only by a break out of the labelled block. getResourceName turns the numeric id
        // into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
