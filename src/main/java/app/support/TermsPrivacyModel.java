/*
 * List item showing the terms-and-privacy notice. bind sets the notice text on the holder's
 * TextView and attaches two clickable spans, one per phrase, whose taps call onFirstClick and
 * onPrivacyClick. Every instance carries internalId 1028, which alone drives equality, hash and
 * text form, so any two instances are interchangeable.
 */
package app.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.telvazo.android.R;
import com.telvazo.android.auth.common.extension.TextExtKt;

import kotlin.Pair;

public final class TermsPrivacyModel extends StableItemModel {
    public final long internalId;
    /**
     * Both callbacks are optional and read when a span is tapped, so they can be set or changed
     * after bind; null makes the tap a no-op.
     */
    public Function0<Unit> onFirstClick;
    public Function0<Unit> onPrivacyClick;

    public TermsPrivacyModel() {
        this(0);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_in_app_purchase_term_privacy;
    }

    // the argument is ignored: the item always uses the fixed id 1028
    public TermsPrivacyModel(int i) {
        super(1028L);
        this.internalId = 1028L;
    }

    @Override
    public final FootnoteViewHolder createViewHolder(View view) {
        return new TermsPrivacyHolder(view);
    }

    @Override
    public final void bind(FootnoteViewHolder footnoteViewHolder) {
        TermsPrivacyHolder term = (TermsPrivacyHolder) footnoteViewHolder;
        Intrinsics.checkNotNullParameter(term, "holder");
        // The whole notice is set before the spans are added; each pair gives a phrase resource
        // and the span for it.
        term.textView.setText(R.string.authui_new_tos);
        TextView textView = term.textView;
        TextExtKt.addSpannableClick(textView, new Pair(Integer.valueOf(R.string.authui_click_span_tos), new TosClickableSpan()), new Pair(Integer.valueOf(R.string.authui_click_span_privacy), new PrivacyClickableSpan()));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TermsPrivacyModel)) {
            return false;
        }
        TermsPrivacyModel termsPrivacyModel = (TermsPrivacyModel) other;
        // Only the id is compared; both callbacks are ignored.
        return this.internalId == termsPrivacyModel.internalId;
    }

    @Override
    public final int hashCode() {
        long id = this.internalId;
        // Same folding as Long.hashCode; for 1028 the high half is 0, giving 1028.
        return (int) (id ^ id >>> 32);
    }

    @Override
    public final String toString() {
        return "TermsPrivacyItem(internalId=" + internalId + ')';
    }

    /**
     * Inner rather than static, so onClick reads the model's current callback.
     */
    public final class TosClickableSpan extends ClickableSpan {
        @Override
        public final void onClick(View widget) {
            Intrinsics.checkNotNullParameter(widget, "widget");
            Function0 function0 = TermsPrivacyModel.this.onFirstClick;
            if (function0 != null) {
                function0.invoke();
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            Intrinsics.checkNotNullParameter(ds, "ds");
            super.updateDrawState(ds);
            // Keeps the default link styling from super but drops the underline.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same shape as TosClickableSpan, but calls onPrivacyClick.
     */
    public final class PrivacyClickableSpan extends ClickableSpan {
        @Override
        public final void onClick(View widget) {
            Intrinsics.checkNotNullParameter(widget, "widget");
            Function0 function0 = TermsPrivacyModel.this.onPrivacyClick;
            if (function0 != null) {
                function0.invoke();
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            Intrinsics.checkNotNullParameter(ds, "ds");
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    public static final class TermsPrivacyHolder extends FootnoteViewHolder {
        public final TextView textView;

        public TermsPrivacyHolder(View view) {
            super(view);
            View viewFindViewById = view.findViewById(R.id.terms_privacy_text);
            // The lookup happens once per holder, and a missing view fails here rather than during
            // bind.
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.terms_privacy_text)");
            this.textView = (TextView) viewFindViewById;
        }
    }
}
