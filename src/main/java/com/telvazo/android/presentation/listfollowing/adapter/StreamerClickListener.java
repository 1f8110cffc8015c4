/*
 * One click listener serves two unrelated buttons, chosen by kind. Kind 0 sends a streamer follow
 * tap to the listing's action listener; any other value forwards a pay tap to
 * GiftListAsphaltDialogView2.handlePayClick. The three Object fields are cast according to kind,
 * so callers must pass matching types in the constructor order target, kind, item, holder.
 */
package com.telvazo.android.presentation.listfollowing.adapter;

import app.support.GiftListItemSource;
import app.support.Intrinsics;
import app.support.StreamerItem;

import android.view.View;

import com.telvazo.live.legacy.features.livestream.giftlist2.GiftListAsphaltDialogView2;

public final class StreamerClickListener implements View.OnClickListener {

    public final Object target;
    public final Object item;
    public final Object holder;
    public final int kind;

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ListFollowingAdapter.StreamerActionListener t = (ListFollowingAdapter.StreamerActionListener) target;
                StreamerItem streamerItem = (StreamerItem) item;
                ListFollowingAdapter.FollowStreamerViewHolder h = (ListFollowingAdapter.FollowStreamerViewHolder) holder;

                // Throws if the holder is null, and does so before the target is checked, so a
                // null holder fails even when no listener is set.
                Intrinsics.checkNotNullParameter(h, "this$0");
                if (t != null) {
                    t.onFollowClick(streamerItem, new FollowToggleCallback(h, streamerItem));
                    return;
                }
                return;
            }

            // In this branch, target is the gift source, item is the dialog view and holder is the
            // icon string.
            default: {
                GiftListItemSource sources = (GiftListItemSource) target;
                GiftListAsphaltDialogView2 viewMgr = (GiftListAsphaltDialogView2) item;
                String icon = (String) holder;

                GiftListAsphaltDialogView2.handlePayClick(sources, viewMgr, icon);
                return;
            }

        }
    }

    public StreamerClickListener(Object target, int kind, Object item, Object holder) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.holder = holder;
    }

}
