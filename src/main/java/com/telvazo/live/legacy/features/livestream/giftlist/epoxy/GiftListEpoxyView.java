/*
 * A view for one purchasable gift row. The constructor inflates the layout and caches its child
 * views in fields. The model and the click delegate must be set before bind() is called. bind()
 * then loads the icon with Glide, sets the title, and looks for the "midtrans" plan. That plan
 * supplies the price text and wires the pay button. A gift with no such plan makes bind() throw,
 * and the getters throw if their property was never set.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.epoxy;

import adb.CurrencyFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import adb.LayoutGiftListEpoxyViewBinding;
import kotlin.Unit;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel;
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemPlansModel;

import java.util.NoSuchElementException;

/** A single row of gift in gift list */
public final class GiftListEpoxyView extends FrameLayout {
	public GiftListEpoxyView(Context context) {
		this(context, null);
	}
	
	public GiftListEpoxyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public GiftListEpoxyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		binding =
			LayoutGiftListEpoxyViewBinding.inflate(LayoutInflater.from(context), this, true);
		// The child views are copied from the binding once, so bind() does not look them up again.
		giftItemImage = binding.giftItemImage;
		giftItemName = binding.giftItemName;
		giftItemPrice = binding.giftItemPrice;
		giftPaySendButton = binding.giftPaySendButton;
	}
	
	public final LayoutGiftListEpoxyViewBinding binding;
	public ImageView giftItemImage;
	public TextView giftItemName;
	public TextView giftItemPrice;
	public AppCompatButton giftPaySendButton;
	public GiftListItemModel model;
	public Function1<? super GiftListItemModel, Unit> onPaySendClickDelegate;
	
	public final void bind() {
		Glide.with(this).load(model.getIconUrl()).into(giftItemImage);
		giftItemName.setText(model.getTitle());
		// Only the "midtrans" plan is shown; a gift without one is an error
		for (GiftListItemPlansModel e : model.getGiftListItemPlansModel()) {
			if (Intrinsics.areEqual(e.getPaymentPlatform(), "midtrans")) {
				giftItemPrice.setText(CurrencyFormatter.formatPrice(e.getPrice()));
				giftPaySendButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The model and delegate are read when the click happens, so the values
						// set at that moment are used.
						getOnPaySendClickDelegate().invoke(getModel());
					}
				});
				
				// Only the first matching plan is used; later plans with the same platform are
				// ignored.
				return;
			}
		}
		// No price is shown and no click listener is set before this throw, so the row keeps
		// whatever it showed before.
		throw new NoSuchElementException("Collection contains no element matching the predicate.");
	}
	
	public final GiftListItemModel getModel() {
		GiftListItemModel currentModel = this.model;
		if (currentModel == null) {
			// This throws instead of returning null, so a click before setModel fails loudly.
			Intrinsics.throwUninitializedPropertyAccessException("model");
		}
		
		return currentModel;
	}
	
	public final Function1<GiftListItemModel, Unit> getOnPaySendClickDelegate() {
		Function1 delegate = this.onPaySendClickDelegate;
		if (delegate == null) {
			Intrinsics.throwUninitializedPropertyAccessException("onPaySendClickDelegate");
		}
		
		return delegate;
	}
	
	public final void setModel(GiftListItemModel model) {
		// A null argument throws at once, so a bind() call cannot run with a null model.
		Intrinsics.checkNotNullParameter(model, "<set-?>");
		this.model = model;
	}
	
	public final void setOnPaySendClickDelegate(Function1<? super GiftListItemModel, Unit> delegate) {
		Intrinsics.checkNotNullParameter(delegate, "<set-?>");
		onPaySendClickDelegate = delegate;
	}
}
