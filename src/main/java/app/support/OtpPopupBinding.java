/*
 * Gives the OTP popup's code direct handles to its views: the code entry, the countdown and resend
 * parts, the error and message texts, the close button and an included continue-button binding.
 * getRoot returns the layout root.
 */
package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;
import com.telvazo.android.auth.ui.AuthPinEntryView;

/** Typed views of the authui_otp_popup layout. */
public final class OtpPopupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a nested binding and not a view, so the continue button's own views are reached
     * through it.
     */
    @NonNull
    public final ContinueButtonBinding continueBinding;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final TextView retryButton;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView countdownTime;

    @NonNull
    public final View sectionView;

    @NonNull
    public final RelativeLayout resendLayout;

    @NonNull
    public final AuthPinEntryView otpEntry;

    @NonNull
    public final ProgressBar resendProgress;

    @NonNull
    public final TextView textOtpError;

    @NonNull
    public final TextView otpMessage;

    @NonNull
    public final TextView otpTitle;

    /**
     * Takes every view ready-made and stores it unchanged. Several parameters share the type
     * TextView, so passing two of them in the wrong order still compiles and silently wires the
     * wrong views.
     */
    public OtpPopupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContinueButtonBinding continueBinding, @NonNull Button closeButton,
            @NonNull TextView retryButton, @NonNull TextView countdownText,
            @NonNull TextView countdownTime, @NonNull View sectionView,
            @NonNull RelativeLayout resendLayout, @NonNull AuthPinEntryView otpEntry,
            @NonNull ProgressBar resendProgress, @NonNull TextView textOtpError,
            @NonNull TextView otpMessage, @NonNull TextView otpTitle) {
        // No lookup happens here. The NonNull marks are not enforced at runtime, so a null passed
        // in by a caller is stored as it is.
        this.rootView = rootView;
        this.continueBinding = continueBinding;
        this.closeButton = closeButton;
        this.retryButton = retryButton;
        this.countdownText = countdownText;
        this.countdownTime = countdownTime;
        this.sectionView = sectionView;
        this.resendLayout = resendLayout;
        this.otpEntry = otpEntry;
        this.resendProgress = resendProgress;
        this.textOtpError = textOtpError;
        this.otpMessage = otpMessage;
        this.otpTitle = otpTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
