/*
 * Holds the authentication success dialog's button, illustration and two text views, with a
 * RelativeLayout root reached only through getRoot. The constructor stores the five references as
 * passed and checks nothing, so the caller decides where the views come from.
 */
package app.support;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.telvazo.live.legacy.R;

/** Typed views of the fragment_authentication_success_dialog layout. */
public final class FragmentAuthenticationSuccessDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AlohaButton btnPositive;

    @NonNull
    public final AlohaIllustrationView ivIllustration;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * The description argument precedes the title, and both are TextViews, so swapping them still
     * compiles and binds each field to the other view.
     */
    public FragmentAuthenticationSuccessDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull AlohaButton btnPositive, @NonNull AlohaIllustrationView ivIllustration,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnPositive = btnPositive;
        this.ivIllustration = ivIllustration;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
