/*
 * Gives typed access to one gift row: its image, name, price and a pay-and-send button. There are
 * two inflate paths. One creates a detached root and binds it; the other inflates into a given
 * parent and binds the parent itself. In both, bind searches the view it is given for the four ids
 * in order, throws at the first one missing, and stores that view as the root.
 */
package adb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_gift_list_epoxy_view layout. */
public final class LayoutGiftListEpoxyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView giftItemImage;

    @NonNull
    public final TextView giftItemName;

    @NonNull
    public final TextView giftItemPrice;

    @NonNull
    public final View giftPaySendButton;

    private LayoutGiftListEpoxyViewBinding(@NonNull View rootView, @NonNull ImageView giftItemImage,
            @NonNull TextView giftItemName, @NonNull TextView giftItemPrice,
            @NonNull View giftPaySendButton) {
        this.rootView = rootView;
        this.giftItemImage = giftItemImage;
        this.giftItemName = giftItemName;
        this.giftItemPrice = giftItemPrice;
        this.giftPaySendButton = giftPaySendButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGiftListEpoxyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This is a detached inflate, so the root that gets added and bound is the layout's own,
        // not parent.
        View root = inflater.inflate(R.layout.layout_gift_list_epoxy_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The layout is a merge: its views are inflated straight into parent, which becomes the root. */
    @NonNull
    public static LayoutGiftListEpoxyViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to parent because parent is non-null, and its return
        // value is ignored. getRoot of the result is therefore parent, which may hold other
        // children as well.
        inflater.inflate(R.layout.layout_gift_list_epoxy_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutGiftListEpoxyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.gift_item_image;
            ImageView giftItemImage = rootView.findViewById(id);
            if (giftItemImage == null) {
                break missingId;
            }
            id = R.id.gift_item_name;
            TextView giftItemName = rootView.findViewById(id);
            if (giftItemName == null) {
                break missingId;
            }
            id = R.id.gift_item_price;
            TextView giftItemPrice = rootView.findViewById(id);
            if (giftItemPrice == null) {
                break missingId;
            }
            id = R.id.gift_pay_send_button;
            View giftPaySendButton = rootView.findViewById(id);
            if (giftPaySendButton == null) {
                break missingId;
            }
            // giftPaySendButton is kept as a plain View, so callers can set listeners on it but
            // get no more specific type.
            return new LayoutGiftListEpoxyViewBinding(rootView, giftItemImage, giftItemName,
                    giftItemPrice, giftPaySendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
