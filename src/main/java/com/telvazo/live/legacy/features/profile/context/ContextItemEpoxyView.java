/*
 * Inflates the context-item layout into itself and binds its icon and title children. It also
 * holds the ContextItem it shows and a click callback that takes that item. Both the item and the
 * callback start unset, and their getters throw until the matching setter has run. Callers must
 * therefore assign both before any code reads them.
 */
package com.telvazo.live.legacy.features.profile.context;

import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import app.support.LayoutItemContextBinding;
import app.support.UnitValue;
import app.support.ViewFinder2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

public final class ContextItemEpoxyView extends FrameLayout {

    public ContextItem eventContextItem;
    /**
     * Built only when both icon and title are found; otherwise the constructor throws, so every
     * constructed view has a binding.
     */
    public final LayoutItemContextBinding binding;
    public Function1<? super ContextItem, UnitValue> contextItemClickListener;

    public ContextItemEpoxyView(Context context) {
        this(context, null);
    }

    public ContextItemEpoxyView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching, so its root can be added explicitly and also
        // wrapped in the binding as a LinearLayout.
        View view = inflater.inflate(R.layout.layout_item_context, this, false);
        addView(view);
        // id is updated before each lookup, so the exception below names whichever view was
        // missing. If the first lookup fails it names icon; if only the second fails it names
        // title.
        int id = R.id.icon;
        AlohaIconView icon = (AlohaIconView) ViewFinder2.findChildViewById(id, view);
        if (icon != null) {
            id = R.id.title;
            AlohaTextView title = (AlohaTextView) ViewFinder2.findChildViewById(id, view);
            if (title != null) {
                this.binding = new LayoutItemContextBinding((LinearLayout) view, icon, title);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Reads the item through a check, so a view whose item was never set fails loudly instead of
     * returning null.
     */
    public ContextItem getEventContextItem() {
        ContextItem contextItem = eventContextItem;
        if (contextItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventContextItem");
            throw null;
        }
        return contextItem;
    }

    public void setEventContextItem(ContextItem contextItem) {
        Intrinsics.checkNotNullParameter(contextItem, "<set-?>");
        eventContextItem = contextItem;
    }

    public Function1<ContextItem, UnitValue> getContextItemClickListener() {
        Function1<? super ContextItem, UnitValue> listener = this.contextItemClickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contextItemClickListener");
            throw null;
        }
        // The stored listener accepts ContextItem or a supertype of it, so narrowing the wildcard
        // with this unchecked cast still gives a callable ContextItem consumer.
        return (Function1<ContextItem, UnitValue>) listener;
    }

    public void setContextItemClickListener(Function1<? super ContextItem, UnitValue> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.contextItemClickListener = value;
    }
}
