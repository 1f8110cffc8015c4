/*
 * Custom dialog view that inflates an error layout, binds its four child views, fills in title,
 * message, button text and illustration, and wires the button. Construction fails with a
 * NullPointerException naming the first child id that is absent. When no click listener is passed,
 * the button calls closeDialog, which forwards to the DialogActionListener set later through
 * setDialogActionListener; until one is set, the click does nothing. After construction the
 * DialogComponentView setters can change the content at any time.
 */
package com.telvazo.android.auth.ui;

import app.support.ViewFinder2;
import app.support.ErrorRateLimitBinding;
import app.support.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvazo.android.R;

public final class DialogComponentViewImpl extends RelativeLayout implements DialogComponentView {

    private final LayoutInflater inflater;

    /**
     * Assigned only once all four children are found; every other path throws, which keeps the
     * final field always set.
     */
    private final ErrorRateLimitBinding binding;

    /**
     * Null until setDialogActionListener is called; closeDialog checks for that.
     */
    private DialogActionListener actionListener;

    // Mask 0xC0 sets bits 0x40 and 0x80, so attrs becomes null and defStyleAttr becomes 0.
    public DialogComponentViewImpl(Context context, String title, String message, String actionButton,
            Integer illustration, View.OnClickListener onButtonClicked) {
        this(context, title, message, actionButton, illustration, onButtonClicked, null, 0, 0xC0, null);
    }

    // Default-arguments constructor: bits 0x40 and 0x80 of defaultsMask select defaults for attrs and defStyleAttr.
    public DialogComponentViewImpl(Context context, String title, String message, String actionButton,
            Integer illustration, View.OnClickListener onButtonClicked, AttributeSet attrs, int defStyleAttr,
            int defaultsMask, DefaultConstructorMarker marker) {
        this(context, title, message, actionButton, illustration, onButtonClicked,
                (defaultsMask & 0x40) != 0 ? null : attrs, (defaultsMask & 0x80) != 0 ? 0 : defStyleAttr);
    }

    public DialogComponentViewImpl(Context context, String title, String message, String actionButton,
            final Integer illustration, View.OnClickListener onButtonClicked, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so layout params are generated from this parent without
        // attaching; addView then makes it the single child.
        final  View view = inflater.inflate(R.layout.authui_error_rate_limit,this,false);
        addView(view);

        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.button_contact_customer_care;
        Button buttonContactCustomerCare = (Button) ViewFinder2.findChildViewById(R.id.button_contact_customer_care, view);
        // Lookups are nested so the first missing view stops the chain; if error_title is absent,
        // missingId is R.id.error_title when the throw below runs.
        if (buttonContactCustomerCare != null) {
            missingId = R.id.error_message;
            TextView errorMessage = (TextView) ViewFinder2.findChildViewById(R.id.error_message, view);
            if (errorMessage != null) {
                missingId = R.id.error_title;
                TextView errorTitle = (TextView) ViewFinder2.findChildViewById(R.id.error_title, view);
                if (errorTitle != null) {
                    missingId = R.id.img_placeholder;
                    ImageView imgPlaceholder = (ImageView) ViewFinder2.findChildViewById(R.id.img_placeholder, view);
                    if (imgPlaceholder != null) {
                        binding = new ErrorRateLimitBinding((RelativeLayout) view, buttonContactCustomerCare,
                                errorMessage, errorTitle, imgPlaceholder);

                        // These setters read binding, so they must come after it is assigned.
                        setTitle(title);
                        setMessage(message);
                        setActionTitle(actionButton);
                        setIllustration(illustration);

                        // A null listener falls back to closing through actionListener; a given
                        // listener replaces that, so the button then never triggers closeDialog.
                        if (onButtonClicked == null) {
                            binding.buttonContactCustomerCare.setOnClickListener(v -> handleCloseClick(this, v));
                        } else {
                            binding.buttonContactCustomerCare.setOnClickListener(onButtonClicked);
                        }
                        // Returning here skips the exception reserved for a missing view.
                        return;
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private static final void handleCloseClick(DialogComponentViewImpl this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.closeDialog();
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void closeDialog() {
        if (actionListener != null)
            actionListener.onClose();
    }

    public void setDialogActionListener(DialogActionListener dialogListener) {
        Intrinsics.checkNotNullParameter(dialogListener, "dialogListener");

        actionListener = dialogListener;
    }

    @Override public void setMessage(String text) {
        binding.errorMessage.setText(text);
    }

    @Override public void setTitle(String text) {
        binding.errorTitle.setText(text);
    }

    @Override public void setIllustration(Integer imageResId) {
        // A null id yields a null drawable, which clears any image shown before.
        final Drawable imageRes = imageResId != null ? ContextCompat.getDrawable(getContext(), imageResId.intValue()) : null;

        binding.imgPlaceholder.setImageDrawable(imageRes);
    }

    @Override public void setActionTitle(String text) {
        binding.buttonContactCustomerCare.setText(text);
    }
}
