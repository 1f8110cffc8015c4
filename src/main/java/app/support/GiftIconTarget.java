/*
 * Glide target that renders a paid gift's icon in a chat row. Both a successful and a failed load
 * first bind the shop item through ChatAdapter.bindShopItem. On success it then shows the icon
 * view and sets the bitmap on it.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.features.recordedevent.messaging.ChatAdapter;

/**
 * Target for a gift icon bitmap. gift is cast to PaidGiftItem in both callbacks, so any other ChatItem
 * throws ClassCastException.
 */
public final class GiftIconTarget extends CustomTarget<Bitmap> {
    public final ChatItem gift;
    public final GiftBinding iconBinding;
    public final ViewDataBinding binding;
    public final ChatAdapter adapter;

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public GiftIconTarget(ChatAdapter adapter, GiftBinding giftIconBinding, ChatItem giftItem, ViewDataBinding viewDataBinding) {

        this.adapter = adapter;
        this.iconBinding = giftIconBinding;
        this.gift = giftItem;
        this.binding = viewDataBinding;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // A failed load still binds the shop item, so the row is filled in without an icon, and
        // the icon view keeps whatever visibility bindShopItem left it with.
        ChatAdapter.bindShopItem(this.adapter, this.iconBinding, (PaidGiftItem) this.gift, this.binding);
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        ChatAdapter.bindShopItem(this.adapter, this.iconBinding, (PaidGiftItem) this.gift, this.binding);
        // The icon is made visible only after bindShopItem has run, so this setting wins over
        // anything bindShopItem did to the view's visibility.
        View imageView = this.iconBinding.icVirtualGiftIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "icVirtualGiftIcon");
        imageView.setVisibility(View.VISIBLE);
        this.iconBinding.icVirtualGiftIcon.setImageBitmap(bitmap);
    }
}
