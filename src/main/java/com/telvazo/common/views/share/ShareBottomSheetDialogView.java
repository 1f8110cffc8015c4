/*
 * Builds the share sheet's content. It inflates the dialog layout into this FrameLayout, confirms
 * that the description, options list and title views exist, and fills the list with five fixed
 * share options through a ShareOptionsEpoxyController laid out as a four-column grid. Every
 * constructor leads into the three-argument one, which either finishes with the controller
 * attached or throws naming the first missing view. Callers then register a click listener, which
 * goes straight to the controller and receives the tapped option's label.
 */
package com.telvazo.common.views.share;

import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import app.support.ShareOptionItem;
import app.support.UnitValue;
import app.support.ViewFinder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.telvazo.common.R;
import com.telvazo.common.views.share.epoxy.ShareOptionsEpoxyController;

public final class ShareBottomSheetDialogView extends FrameLayout {
    /**
     * Assigned only on the success path of the three-argument constructor; any other path throws,
     * so a built instance always holds a controller already attached to the options list.
     */
    public final ShareOptionsEpoxyController optionsController;

    public ShareBottomSheetDialogView(Context context) {
        // Mask 6 has bit 2 set, so the delegate drops the (already null) attribute set and uses a
        // default style of 0.
        this(context, null, 6, 0);
    }

    // Bit 2 of the mask selects the default (null) attribute set.
    public ShareBottomSheetDialogView(Context context, AttributeSet attrs, int mask, int unused) {
        // The last argument is ignored and the default style is always 0 here; for example mask 4
        // leaves bit 2 clear, so the given attributes pass through unchanged.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public ShareBottomSheetDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public ShareBottomSheetDialogView(Context c, AttributeSet attrs, int defStyle) {
        super(requireContext(c), attrs, defStyle);
        // Inflated without attaching and then added by hand, so the layout root becomes a child of
        // this view.
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_new_share_dialog, this, false);
        this.addView(root);
        // missingId follows the view being checked; each successful lookup moves it to the next
        // ID, so on failure it names the first view the layout lacks. The description and title
        // are only checked, not kept.
        int missingId = R.id.share_dialog_description;
        if ((TextView) ViewFinder2.findChildViewById(missingId, root) != null) {
            missingId = R.id.share_dialog_options_rv;
            EpoxyRecyclerView optionsList = (EpoxyRecyclerView) ViewFinder2.findChildViewById(missingId, root);
            if (optionsList != null) {
                missingId = R.id.share_dialog_title;
                if ((TextView) ViewFinder2.findChildViewById(missingId, root) != null) {
                    ShareOptionsEpoxyController controller = new ShareOptionsEpoxyController();
                    ShareOptionItem[] items = new ShareOptionItem[5];
                    items[0] = new ShareOptionItem(R.drawable.share_icon_instagram,
                            this.getContext().getString(R.string.share_option_ig_story));
                    items[1] = new ShareOptionItem(R.drawable.share_icon_whatsapp,
                            this.getContext().getString(R.string.share_option_whatsapp));
                    items[2] = new ShareOptionItem(R.drawable.share_icon_twitter,
                            this.getContext().getString(R.string.share_option_twitter));
                    items[3] = new ShareOptionItem(R.drawable.share_icon_copy_link,
                            this.getContext().getString(R.string.share_option_copy_link));
                    items[4] = new ShareOptionItem(R.drawable.share_icon_more,
                            this.getContext().getString(R.string.share_option_more));
                    // Data is set before the controller is attached to the list, so the list's
                    // first build already has all five options.
                    controller.setData(kotlin.collections.CollectionsKt.listOf(items));
                    this.optionsController = controller;
                    // Four columns with every option taking one span, so the first four options
                    // fill the first row and the fifth starts a second row.
                    optionsList.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
                    optionsList.setController(this.optionsController);
                    return;
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the ID still held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setOnShareOptionClickedListener(Function1<? super String, UnitValue> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Replaces any earlier listener on the controller; the listener is called with the label
        // string of the tapped option.
        this.optionsController.setShareClickListener(listener);
    }

    private static Context requireContext(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        return c;
    }
}
