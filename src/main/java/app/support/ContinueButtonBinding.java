/*
 * Binds the continue-button layout: a RelativeLayout root holding a Button and a Lottie progress
 * animation. The static bind method looks up both children by ID and fails fast if either is
 * absent, while getRoot hands back the root so callers can attach it.
 */
package app.support;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.common.R;

public final class ContinueButtonBinding implements ViewBinding {
    public final Button continueButton;
    public final LottieAnimationView progressView;
    public final RelativeLayout rootLayout;

    public ContinueButtonBinding(RelativeLayout rootView, Button continueButton, LottieAnimationView progressView) {
        this.rootLayout = rootView;
        this.continueButton = continueButton;
        this.progressView = progressView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Checks the button first, then the progress view; id is reassigned before each lookup so the
     * error below names whichever view was missing.
     */
    public static ContinueButtonBinding bind(View rootView) {
        int id = R.id.button_continue;
        Button button = (Button) ViewBindings.findChildViewById(id, rootView);
        if (button != null) {
            // The root is cast unchecked, so a root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = R.id.progress_continue;
            LottieAnimationView progressView = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
            if (progressView != null) {
                return new ContinueButtonBinding(rootLayout, button, progressView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
