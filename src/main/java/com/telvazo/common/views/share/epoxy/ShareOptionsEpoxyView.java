/*
 * Renders one share option. It inflates the option layout into this FrameLayout, confirms that the
 * button container, icon and text views exist, and keeps them together in a ShareOptionBinding. As
 * in the sheet view, every constructor leads into the three-argument one, which either completes
 * the binding or throws naming the first missing view. The option item and click listener are
 * supplied later through setters, and the listener is set on the button container rather than on
 * this view.
 */
package com.telvazo.common.views.share.epoxy;

import app.support.Intrinsics;
import app.support.ShareOptionBinding;
import app.support.ShareOptionItem;
import app.support.ViewFinder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.common.R;

public final class ShareOptionsEpoxyView extends FrameLayout {
    /**
     * Assigned only when all three child views are found, so any built instance has a complete
     * binding.
     */
    public final ShareOptionBinding binding;
    /**
     * Stays null until it is set; reading it through the getter before then throws.
     */
    public ShareOptionItem shareOptionItem;

    public ShareOptionsEpoxyView(Context context) {
        this(context, null, 6, 0);
    }

    // Bit 2 of the mask selects the default (null) attribute set.
    public ShareOptionsEpoxyView(Context context, AttributeSet attrs, int mask, int unused) {
        // The default style is always 0 here, and the last argument plays no part.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public ShareOptionsEpoxyView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public ShareOptionsEpoxyView(Context c, AttributeSet attrs, int defStyle) {
        super(requireContext(c), attrs, defStyle);
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_new_share_dialog_option, this, false);
        this.addView(root);
        // missingId moves on after each view is found, so on failure it names the first view that
        // is absent.
        int missingId = R.id.share_btn_layout;
        ConstraintLayout btnLayout = (ConstraintLayout) ViewFinder2.findChildViewById(missingId, root);
        if (btnLayout != null) {
            missingId = R.id.share_option_icon;
            ImageView icon = (ImageView) ViewFinder2.findChildViewById(missingId, root);
            if (icon != null) {
                missingId = R.id.share_option_text;
                TextView text = (TextView) ViewFinder2.findChildViewById(missingId, root);
                if (text != null) {
                    // The inflated root is cast to ConstraintLayout, so the layout's top element
                    // must be one, or this line throws ClassCastException.
                    this.binding = new ShareOptionBinding((ConstraintLayout) root, btnLayout, icon, text);
                    return;
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ShareOptionItem getShareOptionItem() {
        ShareOptionItem item = this.shareOptionItem;
        if (item == null) {
            // Fails when no item has been stored yet, so callers must set the item before reading
            // it.
            Intrinsics.throwUninitializedPropertyAccessException("shareOptionItem");
        }

        return item;
    }

    public final void setShareItemClickListener(android.view.View.OnClickListener listener) {
        // Only taps on the button container reach the listener, not taps elsewhere in this view.
        this.binding.btnLayout.setOnClickListener(listener);
    }

    public final void setShareOptionItem(ShareOptionItem item) {
        // A null item is rejected here, although the public field itself has no such check.
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        this.shareOptionItem = item;
    }

    private static Context requireContext(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        return c;
    }
}
