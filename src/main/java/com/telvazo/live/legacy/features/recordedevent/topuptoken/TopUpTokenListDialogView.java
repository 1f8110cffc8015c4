/*
 * A FrameLayout that inflates the token top-up list layout into itself and exposes setters for its
 * pay button, its token balance and two click callbacks. Callers fill in the price and balance and
 * register the dismiss and top-up delegates. The view only stores those delegates and hands them
 * back through its getters. Every constructor funnels into the three-argument one, which does the
 * inflation, so the binding is ready on every path.
 */
package com.telvazo.live.legacy.features.recordedevent.topuptoken;

import kotlin.jvm.functions.Function0;
import app.support.FragmentExtKt;
import app.support.Intrinsics;
import app.support.ItemSection;
import app.support.NoOpCallbacks;
import app.support.NumberFormatter;
import app.support.TopUpTokenListDialogBinding;
import app.support.Unit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.customview.TopUpBottomButton;

import java.util.Arrays;

public final class TopUpTokenListDialogView extends FrameLayout {

    public final TopUpTokenListDialogBinding binding;

    /**
     * Stays null until setOnDismissClickDelegate is called. The getter returns whatever was last
     * set, null included.
     */
    public Function0<Unit> dismissClickDelegate;

    public Function0<Unit> topUpClickDelegate;

    public final void setAdapterPosition() {
        Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
        throw null;
    }

    public final void setGroupieAdapter(NoOpCallbacks tokenItemGroup) {
        Intrinsics.checkNotNullParameter(tokenItemGroup, "tokenItemGroup");
        throw null;
    }

    public TopUpTokenListDialogView(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves the bit with value 2 clear: 4 & 2 == 0, so the given attribute set is kept
        // and the style is 0.
        this(context, attributeSet, 4, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TopUpTokenListDialogView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as parent attaches the layout's views directly inside this
        // FrameLayout.
        this.binding = TopUpTokenListDialogBinding.inflate(LayoutInflater.from(context), this);
        new ItemSection();
        new ItemSection();
    }

    public TopUpTokenListDialogView(Context context) {
        // Mask 6 has the value-2 bit set, so the attribute set becomes null, which matches what
        // this constructor would pass anyway.
        this(context, null, 6, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setOnTopUpClickDelegate(Function0<Unit> delegate) {
        this.topUpClickDelegate = delegate;
    }

    public final Function0<Unit> getOnDismissClickDelegate() {
        return this.dismissClickDelegate;
    }

    public final Function0<Unit> getOnTopUpClickDelegate() {
        return this.topUpClickDelegate;
    }

    public final void setPayButton(String skuName, String price) {
        Intrinsics.checkNotNullParameter(skuName, "skuName");
        Intrinsics.checkNotNullParameter(price, "price");
        this.binding.payButton.setUnitView(skuName);
        TopUpBottomButton topUpBottomButton = this.binding.payButton;
        // The pay_title string is used as a format pattern with the price as its only argument.
        // For example, a pattern of "Pay %s" with price "10.00" makes the button read "Pay 10.00".
        String format = String.format(FragmentExtKt.getString(R.string.pay_title, this), Arrays.copyOf(new Object[]{price}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        topUpBottomButton.setAction(format);
    }

    public final void setTokenBalance(long balance) {
        // The raw balance goes through NumberFormatter with an empty string and '.' as its other
        // arguments, and the result becomes the balance text.
        this.binding.tokenBalanceText.setText(NumberFormatter.format(balance, "", '.'));
    }

    public final void setOnDismissClickDelegate(Function0<Unit> delegate) {
        this.dismissClickDelegate = delegate;
    }

    // Default-argument constructor: bit 2 of the mask drops the attribute set
    public TopUpTokenListDialogView(Context context, AttributeSet attributeSet, int mask, int unused) {
        this(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }
}
