/*
 * Error view for a phone number that is not registered; it inflates its layout and checks that
 * four children exist but binds only the register button and message text. The message and the
 * register click handler are set in onAttachedToWindow, not at construction, so setPhoneNumber
 * must be called before the view is attached for the number to appear. Register taps go to the
 * MobileNotRegisteredErrorListener, if one is set; the flow flag is only stored and returned.
 */
package com.telvazo.android.auth.ui;

import app.support.ViewFinder2;
import app.support.ErrorNotRegisteredBinding;
import app.support.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvazo.android.R;

import java.util.Arrays;

@SuppressLint({"ViewConstructor"})
public final class MobileNotRegisteredErrorComponentImpl extends RelativeLayout {

    private final LayoutInflater inflater;

    private final ErrorNotRegisteredBinding binding;

    private MobileNotRegisteredErrorListener errorListener;

    private boolean isFbFlow;

    // Starts empty, so attaching before setPhoneNumber formats the message with an empty string.
    private String phoneNumber = "";

    // Default-arguments constructor: bits 2 and 4 of defaultsMask select defaults for attrs and defStyleAttr.
    public MobileNotRegisteredErrorComponentImpl(Context context, AttributeSet attrs, int defStyleAttr,
            int defaultsMask, DefaultConstructorMarker marker) {
        // Example: the one-argument constructor passes mask 6 (2 and 4), so attrs becomes null and
        // defStyleAttr 0; the two-argument one passes 4, keeping attrs and zeroing defStyleAttr.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MobileNotRegisteredErrorComponentImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.authui_error_not_registered, this, false);
        addView(view);

        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.button_register;
        Button buttonRegister = (Button) ViewFinder2.findChildViewById(R.id.button_register, view);
        if (buttonRegister != null) {
            missingId = R.id.error_message;
            TextView errorMessage = (TextView) ViewFinder2.findChildViewById(R.id.error_message, view);
            if (errorMessage != null) {
                missingId = R.id.error_title;
                // Title and image are only required to exist; they are not kept in the binding.
                if ((TextView) ViewFinder2.findChildViewById(R.id.error_title, view) != null) {
                    missingId = R.id.img_placeholder;
                    if ((ImageView) ViewFinder2.findChildViewById(R.id.img_placeholder, view) != null) {
                        binding = new ErrorNotRegisteredBinding((RelativeLayout) view, buttonRegister, errorMessage);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public MobileNotRegisteredErrorComponentImpl(Context context) {
        this(context, null, 0, 6, null);
    }

    public MobileNotRegisteredErrorComponentImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Re-registered on every attach, replacing the previous listener rather than adding
        // another.
        binding.buttonRegister.setOnClickListener(v -> onRegisterClick(this, v));

        TextView messageView = binding.errorMessage;
        String message = getContext().getString(R.string.authui_error_message_mobile_number_not_registered);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…le_number_not_registered)");
        Object[] formatArgs = new Object[]{phoneNumber};
        // Formats the resource string with the current phone number; a later setPhoneNumber does
        // not update the text until the next attach.
        message = String.format(message, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
        messageView.setText(message);
    }

    public static final void onRegisterClick(MobileNotRegisteredErrorComponentImpl this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Taps before a listener is set are ignored.
        MobileNotRegisteredErrorListener listener = this$0.errorListener;
        if (listener != null) {
            listener.onRegisterClicked();
        }
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final boolean isFbFlow() {
        return isFbFlow;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void setFbFlow(boolean fbFlow) {
        isFbFlow = fbFlow;
    }

    // Replaces any earlier listener; only the latest receives register taps.
    public final void setMobileNotRegisteredErrorListener(MobileNotRegisteredErrorListener errorListener) {
        Intrinsics.checkNotNullParameter(errorListener, "errorListener");

        this.errorListener = errorListener;
    }

    public final void setPhoneNumber(String  phoneNumber) {
        // No check on the value; it is read only at the next attach.
        this.phoneNumber = phoneNumber;
    }

}
