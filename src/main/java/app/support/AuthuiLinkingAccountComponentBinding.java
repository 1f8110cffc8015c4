/*
 * Binds the seven views of the authui_linking_account_component tree into typed fields, one of
 * them a nested ContinueButtonBinding over lyt_sign_in. inflate builds the tree and passes it to
 * bind. bind resolves every id in a fixed order, stops at the first missing one, and builds the
 * instance only after all seven are found, so a returned binding has every field set.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.telvazo.android.R;

/** Typed views of the authui_linking_account_component layout. */
public final class AuthuiLinkingAccountComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull public final Button buttonBack;
    @NonNull public final AlohaIllustrationView imgPlaceholder;
    @NonNull public final View lytButtonBack;
    /**
     * Holds a nested binding built from the lyt_sign_in view, not that view itself.
     */
    @NonNull public final ContinueButtonBinding lytSignIn;
    @NonNull public final ProgressBar progressBack;
    @NonNull public final TextView tvMessage;
    @NonNull public final TextView tvTitle;

    private AuthuiLinkingAccountComponentBinding(@NonNull View rootView, Button buttonBack,
            AlohaIllustrationView imgPlaceholder, View lytButtonBack, ContinueButtonBinding lytSignIn,
            ProgressBar progressBack, TextView tvMessage, TextView tvTitle) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.imgPlaceholder = imgPlaceholder;
        this.lytButtonBack = lytButtonBack;
        this.lytSignIn = lytSignIn;
        this.progressBack = progressBack;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthuiLinkingAccountComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.authui_linking_account_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthuiLinkingAccountComponentBinding bind(@NonNull View rootView) {
        // The order of ids matches the constructor's arguments below: views[0] is button_back
        // through views[6] tv_title. Adding or moving an id means changing the cast at the same
        // index.
        int[] ids = {R.id.button_back, R.id.img_placeholder, R.id.lyt_button_back, R.id.lyt_sign_in,
                R.id.progress_back, R.id.tv_message, R.id.tv_title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(ids[i], rootView);
            if (views[i] == null) {
                // The first null ends the loop. If lyt_sign_in is absent, i is 3, the message
                // names that id, and the ids after it are never looked up.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the layout has a view of another type at that id.
        return new AuthuiLinkingAccountComponentBinding(rootView, (Button) views[0], (AlohaIllustrationView) views[1],
                views[2], ContinueButtonBinding.bind(views[3]), (ProgressBar) views[4], (TextView) views[5],
                (TextView) views[6]);
    }
}
