/*
 * Compact error dialog view that inflates its layout straight into itself, keeps direct references
 * to title, message, button and image, and fills them once from constructor arguments. The content
 * setters are private, so text and illustration cannot change after construction. Without a click
 * listener the button calls closeDialog, which forwards to a DialogActionListener set afterwards;
 * with one, that listener handles the tap instead.
 */
package com.telvazo.android.auth.ui;

import app.support.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvazo.android.R;

public final class SmallDialogComponentViewImpl extends RelativeLayout {

    private final TextView errorTitle;

    private final TextView errorMessage;

    private final TextView buttonCta;

    private final ImageView illustrationImage;

    /**
     * Null until setDialogActionListener is called; closeDialog then does nothing.
     */
    private DialogActionListener actionListener;

    // Mask 0xC0 sets bits 0x40 and 0x80, so attrs becomes null and defStyleAttr becomes 0.
    public SmallDialogComponentViewImpl(Context context, String title, String message, String actionButton,
            Integer illustration, View.OnClickListener onButtonClicked) {
        this(context, title, message, actionButton, illustration, onButtonClicked, null, 0, 0xC0, null);
    }

    // Default-arguments constructor: bits 0x40 and 0x80 of defaultsMask select defaults for attrs and defStyleAttr.
    public SmallDialogComponentViewImpl(Context context, String title, String message, String actionButton,
            Integer illustration, View.OnClickListener onButtonClicked, AttributeSet attrs, int defStyleAttr,
            int defaultsMask, DefaultConstructorMarker marker) {
        this(context, title, message, actionButton, illustration, onButtonClicked,
                (defaultsMask & 0x40) != 0 ? null : attrs, (defaultsMask & 0x80) != 0 ? 0 : defStyleAttr);
    }

    public SmallDialogComponentViewImpl(Context context, String title, String message, String actionButton,
            final Integer illustration, View.OnClickListener onButtonClicked, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        // Passing this as root attaches the layout and returns this view, so the findViewById
        // calls below search this view's own children.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_error_small, this);
        // Each child is looked up by id and passed through the not-null check before the cast into
        // its final field.
        View child = view.findViewById(R.id.error_title);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.error_title)");
        this.errorTitle = (TextView)child;
        child = view.findViewById(R.id.error_message);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.error_message)");
        this.errorMessage = (TextView)child;
        child = view.findViewById(R.id.button_contact_customer_care);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.b…on_contact_customer_care)");
        // Typed as TextView, so any TextView subclass with this id works, a Button included.
        this.buttonCta = (TextView)child;
        child = view.findViewById(R.id.img_placeholder);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.img_placeholder)");
        this.illustrationImage = (ImageView)child;
        // Runs only after all four fields are assigned, since each setter writes to one of them.
        setTitle(title);
        setMessage(message);
        setActionTitle(actionButton);
        setIllustration(illustration);
        // A supplied listener replaces the default close behaviour entirely.
        if (onButtonClicked == null) {
            this.buttonCta.setOnClickListener(v -> handleCloseClick(this, v));
        } else {
            this.buttonCta.setOnClickListener(onButtonClicked);
        }

    }

    private static final void handleCloseClick(SmallDialogComponentViewImpl this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.closeDialog();
    }

    private final void setMessage(String text) {
        errorMessage.setText(text);
    }

    private final void setTitle(String text) {
        errorTitle.setText(text);
    }

    private final void setIllustration(Integer imageResId) {
        ImageView image = this.illustrationImage;
        // A null id gives a null drawable, clearing the image.
        Drawable drawable = imageResId != null ? ContextCompat.getDrawable(this.getContext(), imageResId.intValue()) : null;
        image.setImageDrawable(drawable);
    }

    private final void setActionTitle(String text) {
        buttonCta.setText(text);
    }

    /**
     * Public, so callers holding this view can trigger onClose directly; a no-op without a
     * listener.
     */
    public final void closeDialog() {
        if (actionListener != null) {
            actionListener.onClose();
        }

    }

    public final void setDialogActionListener(DialogActionListener dialogListener) {
        Intrinsics.checkNotNullParameter(dialogListener, "dialogListener");

        // Replaces any earlier listener; only the most recent one is notified.
        this.actionListener = dialogListener;
    }

}
