/*
 * Binds a gift list item card. inflate builds the card layout, attaches it to the given parent and
 * looks up its image, name, price and marker views, returning a binding that holds them. getRoot
 * returns the card.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.telvazo.live.legacy.R;

public final class GiftListItemBinding implements ViewBinding {
    public final AppCompatImageView giftItemImage;

    public final TextView giftItemName;

    public final TextView giftItemPrice;

    public final TextView giftSuperMarker;

    public final MaterialCardView root;

    public GiftListItemBinding(MaterialCardView materialCardView, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, TextView textView3) {
        this.root = materialCardView;
        this.giftItemImage = appCompatImageView;
        this.giftItemName = textView;
        this.giftItemPrice = textView2;
        this.giftSuperMarker = textView3;
    }

    public static GiftListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false and then added by hand, so the parent must be non-null
        // and the card becomes its last child.
        View viewInflate = layoutInflater.inflate(R.layout.layout_gift_list_epoxy_view2, viewGroup, false);
        viewGroup.addView(viewInflate);
        // i holds the id being looked up, so when a lookup returns null the exception names
        // exactly that resource. For example, only the price id is named if just the price view is
        // absent.
        int i = R.id.gift_item_image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder2.findView(i, viewInflate);
        if (appCompatImageView != null) {
            i = R.id.gift_item_name;
            TextView textView = (TextView) ViewFinder2.findView(i, viewInflate);
            if (textView != null) {
                i = R.id.gift_item_price;
                TextView textView2 = (TextView) ViewFinder2.findView(i, viewInflate);
                if (textView2 != null) {
                    i = R.id.gift_super_marker;
                    TextView textView3 = (TextView) ViewFinder2.findView(i, viewInflate);
                    if (textView3 != null) {
                        // The inflated root is cast to MaterialCardView, so the layout's top view
                        // has to be one.
                        return new GiftListItemBinding((MaterialCardView) viewInflate, appCompatImageView, textView, textView2, textView3);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
