/*
 * Glide target for a gift icon in a chat row. Whether the bitmap load fails or succeeds, the shop
 * message is bound through ChatAdapter. On success the bitmap is also shown in the icon view,
 * which is made visible. Clearing does nothing, so the view keeps whatever it showed.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.features.livestream.messaging.ChatAdapter;

public final class GiftIconTarget2 extends CustomTarget<Bitmap> {

    public final ChatAdapter chatAdapter;
    public final GiftBinding iconBinding;
    public final ChatItem giftItem;
    public final ViewDataBinding binding;

    public GiftIconTarget2(ChatAdapter chatAdapter, GiftBinding iconBinding, ChatItem giftItem, ViewDataBinding binding) {
        this.chatAdapter = chatAdapter;
        this.iconBinding = iconBinding;
        this.giftItem = giftItem;
        this.binding = binding;
    }
    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // On failure the message is still bound, but the icon view's visibility and image are left
        // unchanged.
        ChatAdapter.bindShopMessage(chatAdapter, iconBinding, (PaidGiftItem) giftItem, binding);
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // resource must be a Bitmap and giftItem a PaidGiftItem, or the casts throw. The message
        // is bound before the icon is shown.
        Bitmap bitmap = resource;
        ChatAdapter.bindShopMessage(chatAdapter, iconBinding, (PaidGiftItem) giftItem, binding);
        iconBinding.icVirtualGiftIcon.setVisibility(View.VISIBLE);
        iconBinding.icVirtualGiftIcon.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
