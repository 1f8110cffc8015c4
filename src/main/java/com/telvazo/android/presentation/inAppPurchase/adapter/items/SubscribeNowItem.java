/*
 * Recycler row model for the purchase screen's subscribe button. bind shows a progress animation
 * when isLoading is set. It enables the button with a label chosen by type, or disables it when
 * type is null, and routes taps to the mutable listener. Every instance has the fixed id 1025, and
 * equals, hashCode and toString cover internalId, type and isLoading but not the listener.
 */
package com.telvazo.android.presentation.inAppPurchase.adapter.items;

import kotlin.jvm.functions.Function0;
import app.support.AppUtils2;
import app.support.FootnoteViewHolder;
import app.support.StableItemModel;
import app.support.UnitValue;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.android.R;

public final class SubscribeNowItem extends StableItemModel {
    public final long internalId;

    public final Type type;

    public final boolean isLoading;

    public Function0<UnitValue> listener;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_in_app_purchase_subscribe_button;
    }

    @Override
    public FootnoteViewHolder createViewHolder(View itemView) {
        return new SubscribeNowViewHolder(itemView);
    }

    @Override
    public void bind(FootnoteViewHolder holder) {
        SubscribeNowViewHolder viewHolder = (SubscribeNowViewHolder)holder;

        Context context = viewHolder.itemView.getContext();
        if (this.isLoading) {
            viewHolder.progressAnimation.setVisibility(View.VISIBLE); // VISIBLE
        } else {
            viewHolder.progressAnimation.setVisibility(View.GONE); // GONE
        }

        // With a null type the button is disabled and its text is not set, so it keeps the
        // layout's text or the one from an earlier bind.
        if (this.type != null) {
            viewHolder.subscribeButton.setEnabled(true);
            // DEEP_LINK, the only other constant, gets the pack label.
            if (this.type == Type.IAP) {
                viewHolder.subscribeButton.setText(context.getString(R.string.in_app_purchase_access_cta));
            } else {
                viewHolder.subscribeButton.setText(context.getString(R.string.in_app_purchase_pack_cta));
            }
        } else {
            viewHolder.subscribeButton.setEnabled(false);
        }

        // The listener is attached on every bind, including when the button is disabled.
        // The listener is read at tap time (the purchase screen sets it after building the row).
        viewHolder.subscribeButton.setOnClickListener(view -> {
            if (listener != null) listener.invoke();
        });
    }

    public SubscribeNowItem(Type type) {
        // Every instance passes the same fixed id 1025, and internalId mirrors it for equals and
        // hashCode.
        super(1025L);

        this.internalId = 1025L;
        this.type = type;
        // isLoading is always false from this constructor, so the progress animation is shown only
        // through the VISIBLE branch, which these items never reach.
        this.isLoading = false;
    }

    public enum Type {
        IAP,
        DEEP_LINK
    }

    public static final class SubscribeNowViewHolder extends FootnoteViewHolder {
        public final Button subscribeButton;
        public final LottieAnimationView progressAnimation;

        public SubscribeNowViewHolder(View view) {
            super(view);
            View buttonView = view.findViewById(R.id.subscribe_button);
            this.subscribeButton = (Button)buttonView;
            View progressView = view.findViewById(R.id.progress_subscribe);
            this.progressAnimation = (LottieAnimationView)progressView;
        }
    }

    @Override
    public String toString() {
        return AppUtils2.startStringBuilder("SubscribeNowItem(internalId=").append(this.internalId).append(", type=").append(this.type).append(", isLoading=").append(this.isLoading).append(')').toString();
    }

    @Override
    public int hashCode() {
        long id = this.internalId;
        // Standard 31-based combination: with id 1025, a null type and isLoading false, the result
        // is (1025 * 31 + 0) * 31 + 0 = 985025.
        int result = (Long.valueOf(id).hashCode() * 31 + (this.type == null ? 0 : this.type.hashCode())) * 31;
        boolean loading = this.isLoading;
        int loadingHash = loading ? 1 : 0;
        return result + loadingHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof SubscribeNowItem) {
                SubscribeNowItem item = (SubscribeNowItem)other;
                // The listener is left out, so two items that differ only in their tap handler are
                // equal.
                if (this.internalId == item.internalId && this.type == item.type && this.isLoading == item.isLoading) {
                    return true;
                }
            }

            return false;
        }
    }
}
