/*
 * Observer that rebuilds the MessageActionsFragment action bar and chat pager each time new
 * FullStreamData arrives. It shows or hides buttons from the stream's merchandise list and heart
 * and gift flags, hides several controls outright, resets the image switcher, attaches a fresh
 * pager adapter, re-wires the send button, starts gift work when the gift button is visible, and
 * ends by calling refreshChatLayout. Every binding access ends in an exception when the binding is
 * unset, so emissions must arrive only while the fragment's view exists.
 */
package com.telvazo.live.legacy.features.home.messaging;

import androidx.lifecycle.LifecycleOwner;
import app.support.ActionClickListener;
import app.support.AppHelpers;
import app.support.Intrinsics;
import app.support.LogHub;
import app.support.MainLayoutBinding;
import app.support.MessageImageViewFactory;
import app.support.MutableLiveValue;
import androidx.lifecycle.Observer;

import android.view.View;
import android.widget.ImageSwitcher;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.api.FullStreamData;

import java.util.Collection;

public final class StreamDataObserver<T> implements Observer {
    public final MessageActionsFragment fragment;

    public StreamDataObserver(MessageActionsFragment messageActionsFragment) {
        this.fragment = messageActionsFragment;
    }

    @Override
    public void onChanged(Object o) {
        // The emitted value is used directly as non-null FullStreamData.
        FullStreamData fullStreamData = (FullStreamData) o;
        MainLayoutBinding mainLayoutBinding = this.fragment.binding;
        if (mainLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = mainLayoutBinding.shopButton;
        Intrinsics.checkNotNullExpressionValue(view, "binding.btnActionShop");
        Collection merchandises = fullStreamData.getMerchandises();
        // 0 is View.VISIBLE and 8 is View.GONE; the shop button shows only for a non-null,
        // non-empty merchandise list, so an empty list hides it.
        view.setVisibility(merchandises == null || merchandises.isEmpty() ? 8 : 0);
        MainLayoutBinding mainLayoutBinding2 = this.fragment.binding;
        if (mainLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view2 = mainLayoutBinding2.freeLikeLayout;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.layActionFreeLike");
        // The free-like layout follows isEnableHeart, while the gift button and its badge wrapper
        // both follow isEnableGift.
        view2.setVisibility(fullStreamData.isEnableHeart() ? 0 : 8);
        MainLayoutBinding mainLayoutBinding3 = this.fragment.binding;
        if (mainLayoutBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view3 = mainLayoutBinding3.giftButton;
        Intrinsics.checkNotNullExpressionValue(view3, "binding.btnActionGift");
        view3.setVisibility(fullStreamData.isEnableGift() ? 0 : 8);
        MainLayoutBinding mainLayoutBinding4 = this.fragment.binding;
        if (mainLayoutBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view4 = mainLayoutBinding4.giftBadgeWrapper;
        Intrinsics.checkNotNullExpressionValue(view4, "binding.btnActionGiftBadgeWrapper");
        view4.setVisibility(fullStreamData.isEnableGift() ? 0 : 8);
        MainLayoutBinding mainLayoutBinding5 = this.fragment.binding;
        if (mainLayoutBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view5 = mainLayoutBinding5.shareButton;
        Intrinsics.checkNotNullExpressionValue(view5, "binding.btnActionShare");
        // The share, page-switcher, image-switcher and shout controls are hidden on every
        // emission, whatever the stream data says.
        view5.setVisibility(8);
        MessageActionsFragment messageActionsFragment = this.fragment;
        MainLayoutBinding mainLayoutBinding6 = messageActionsFragment.binding;
        if (mainLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view6 = mainLayoutBinding6.pager;
        Intrinsics.checkNotNullExpressionValue(view6, "binding.vpChatList");
        // The pager and its switcher layout show only when the view model reports stream flags.
        view6.setVisibility(messageActionsFragment.getViewModel().hasStreamFlags() ? 0 : 8);
        MainLayoutBinding mainLayoutBinding7 = messageActionsFragment.binding;
        if (mainLayoutBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View switcherLayout = mainLayoutBinding7.switcherLayout;
        Intrinsics.checkNotNullExpressionValue(switcherLayout, "binding.laySwitcherMessage");
        switcherLayout.setVisibility(messageActionsFragment.getViewModel().hasStreamFlags() ? 0 : 8);
        MainLayoutBinding mainLayoutBinding8 = messageActionsFragment.binding;
        if (mainLayoutBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view7 = mainLayoutBinding8.pageSwitcherButton;
        Intrinsics.checkNotNullExpressionValue(view7, "binding.btnActionPageSwitcher");
        view7.setVisibility(8);
        MainLayoutBinding mainLayoutBinding9 = messageActionsFragment.binding;
        if (mainLayoutBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View imageSwitcherView = mainLayoutBinding9.imageSwitcher;
        Intrinsics.checkNotNullExpressionValue(imageSwitcherView, "binding.imgSwitcher");
        imageSwitcherView.setVisibility(8);
        MainLayoutBinding mainLayoutBinding10 = messageActionsFragment.binding;
        if (mainLayoutBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Input enablement is re-evaluated from the view model on every emission.
        mainLayoutBinding10.messageInput.setEnabled(messageActionsFragment.getViewModel().isChatInputEnabled());
        MainLayoutBinding mainLayoutBinding11 = messageActionsFragment.binding;
        if (mainLayoutBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Old children must be removed first: setFactory adds the views it creates, and a
        // ViewSwitcher throws when given more than two children, which a second emission would
        // otherwise cause.
        mainLayoutBinding11.imageSwitcher.removeAllViews();
        MainLayoutBinding mainLayoutBinding12 = messageActionsFragment.binding;
        if (mainLayoutBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainLayoutBinding12.imageSwitcher.setFactory(new MessageImageViewFactory(messageActionsFragment));
        MainLayoutBinding mainLayoutBinding13 = messageActionsFragment.binding;
        if (mainLayoutBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageSwitcher imageSwitcher2 = mainLayoutBinding13.imageSwitcher;
        // Each setImageResource fills the hidden child and flips to it, so child 1 gets the
        // private-chat icon and child 0 the public-chat icon; setDisplayedChild(1) then shows the
        // private-chat one.
        imageSwitcher2.setImageResource(R.drawable.ic_icon_privatechat);
        imageSwitcher2.setImageResource(R.drawable.ic_icon_publicchat);
        imageSwitcher2.setDisplayedChild(1);
        LogHub.debug("fragment context " + messageActionsFragment.getContext());
        MainLayoutBinding mainLayoutBinding14 = messageActionsFragment.binding;
        if (mainLayoutBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A new ChatPagerAdapter is set on every emission, replacing any previous adapter and its
        // pages.
        mainLayoutBinding14.pager.setAdapter(messageActionsFragment.new ChatPagerAdapter());
        // With more than one page the pager jumps to index 1 without animation and chatPage is set
        // to 1 to match; with one page both keep their current state.
        if (messageActionsFragment.getPageCount() > 1) {
            MainLayoutBinding mainLayoutBinding15 = messageActionsFragment.binding;
            if (mainLayoutBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mainLayoutBinding15.pager.setCurrentItem(1, false);
            ((MutableLiveValue) messageActionsFragment.getViewModel().chatPage.getValue()).setValue(1);
        }
        MainLayoutBinding mainLayoutBinding16 = messageActionsFragment.binding;
        if (mainLayoutBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view8 = mainLayoutBinding16.shoutButton;
        Intrinsics.checkNotNullExpressionValue(view8, "binding.btnActionShout");
        messageActionsFragment.getViewModel();
        view8.setVisibility(8);
        MainLayoutBinding mainLayoutBinding17 = messageActionsFragment.binding;
        if (mainLayoutBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The send listener is replaced on every emission, so only the latest one is attached.
        mainLayoutBinding17.sendButton.setOnClickListener(new ActionClickListener(messageActionsFragment, 7));
        MainLayoutBinding mainLayoutBinding18 = messageActionsFragment.binding;
        if (mainLayoutBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view9 = mainLayoutBinding18.giftButton;
        Intrinsics.checkNotNullExpressionValue(view9, "binding.btnActionGift");
        // Gift work launches on the view lifecycle scope only when the visibility set above from
        // isEnableGift left the gift button visible.
        if (view9.getVisibility() == 0) {
            LifecycleOwner viewLifecycleOwner = messageActionsFragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            AppHelpers.getLifecycleScope(viewLifecycleOwner).launch(new MessageActionsFragment$setupUI$6(messageActionsFragment, null));
        }
        // refreshChatLayout runs last, after every visibility and adapter change above has been
        // applied.
        this.fragment.refreshChatLayout();
    }
}
