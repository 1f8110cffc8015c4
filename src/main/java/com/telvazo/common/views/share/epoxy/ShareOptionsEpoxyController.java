/*
 * Turns a list of share options into Epoxy models, one per item, and routes clicks on any of them
 * to a single replaceable listener that receives the item's label. Models are rebuilt from
 * whatever list is passed to setData, and every option is fixed at a span of one grid column.
 */
package com.telvazo.common.views.share.epoxy;

import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import app.support.ShareOptionItem;
import app.support.ShareOptionsEpoxyViewModel;
import app.support.UnitValue;

import android.view.View;

import com.airbnb.epoxy.TypedEpoxyController;

import java.util.List;

public final class ShareOptionsEpoxyController extends TypedEpoxyController<List<ShareOptionItem>> {
    /**
     * Null until set; while it is null, clicks on options do nothing.
     */
    private Function1<? super String, UnitValue> shareClickListener;

    /**
     * These two public methods forward to the private handlers with the same arguments and return
     * the same result.
     */
    public static void onOptionClicked(ShareOptionsEpoxyController controller, ShareOptionItem item, View view) {
        handleOptionClick(controller, item, view);
    }

    public static int singleSpanSize(int totalSpanCount, int position, int itemCount) {
        return spanSizeFor(totalSpanCount, position, itemCount);
    }

    @SuppressWarnings("unchecked")
    public final Function1<String, UnitValue> getShareClickListener() {
        return (Function1<String, UnitValue>) this.shareClickListener;
    }

    public final void setShareClickListener(Function1<? super String, UnitValue> shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    private static final void handleOptionClick(ShareOptionsEpoxyController this$0, ShareOptionItem $it, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($it, "$it");
        Function1 listener = this$0.shareClickListener;
        // The listener is read at click time, not when the models were built, so setting it after
        // setData still takes effect.
        if (listener != null) {
            listener.invoke($it.label);
        }

    }

    private static final int spanSizeFor(int totalSpanCount, int position, int itemCount) {
        // All three arguments are ignored; with 4 total spans at position 4 of 5, for example, the
        // result is still 1, so each option fills exactly one column.
        return 1;
    }

    @Override
    public void buildModels(List<ShareOptionItem> data) {
        // A null list builds no models, leaving the grid empty.
        if (data != null) {
            for (ShareOptionItem it : data) {
                ShareOptionsEpoxyViewModel model = new ShareOptionsEpoxyViewModel();
                // indexOf returns the first position of an equal item, so IDs stay distinct only
                // while no two items in the list are equal.
                model.id("ShareOption_" + data.indexOf(it));
                model.shareOptionItem(it);
                // Each lambda captures its own item, so a click reports the label of the option it
                // was built for.
                model.shareItemClickListener(v -> handleOptionClick(this, it, v));
                model.spanSizeOverride(ShareOptionsEpoxyController::spanSizeFor);
                model.addTo(this);
            }
        }

    }
}
