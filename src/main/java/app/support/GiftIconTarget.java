package app.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.features.recordedevent.messaging.ChatAdapter;

/**
 * Target for a gift icon bitmap. gift is cast to GiftItem in both callbacks, so any other ChatItem
 * throws ClassCastException.
 */
public final class GiftIconTarget extends SizedTarget {
    public final ChatItem gift;
    public final GiftIconBinding iconBinding;
    public final ViewDataBinding binding;
    public final ChatAdapter adapter;

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public GiftIconTarget(ChatAdapter adapter, GiftIconBinding giftIconBinding, ChatItem giftItem, ViewDataBinding viewDataBinding) {

        this.adapter = adapter;
        this.iconBinding = giftIconBinding;
        this.gift = giftItem;
        this.binding = viewDataBinding;
        super(0);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // On failure the item is still bound, but the icon's visibility and image are left as they
        // were.
        ChatAdapter.bindShopItem(this.adapter, this.iconBinding, (GiftItem) this.gift, this.binding);
    }

    @Override
    public final void onResourceReady(Object obj, DataSourceInfo dataSourceInfo) {
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // The icon is made visible after bindShopItem, so a successful load always ends with the
        // icon shown and holding the bitmap.
        ChatAdapter.bindShopItem(this.adapter, this.iconBinding, (GiftItem) this.gift, this.binding);
        View imageView = this.iconBinding.icVirtualGiftIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "icVirtualGiftIcon");
        imageView.setVisibility(0);
        this.iconBinding.icVirtualGiftIcon.setImageBitmap(bitmap);
    }
}
