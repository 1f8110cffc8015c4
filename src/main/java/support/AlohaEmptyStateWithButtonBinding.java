/*
 * Holds the root view and four typed child views of an empty-state layout: an illustration, two
 * text views and one button. The constructor only stores the references it receives, and getRoot
 * returns the stored root.
 */
package support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.common.R;

/** Typed views of the asphalt_aloha_based_empty_state_with_button layout. */
public final class AlohaEmptyStateWithButtonBinding implements ViewBinding {
    /**
     * Private, so getRoot is the only way to read it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaButton primaryButton;

    @NonNull
    public final AlohaIllustrationView primaryImage;

    @NonNull
    public final AlohaTextView primaryTvDescription;

    @NonNull
    public final AlohaTextView primaryTvTitle;

    public AlohaEmptyStateWithButtonBinding(@NonNull View rootView,
            @NonNull AlohaButton primaryButton, @NonNull AlohaIllustrationView primaryImage,
            @NonNull AlohaTextView primaryTvDescription, @NonNull AlohaTextView primaryTvTitle) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.primaryImage = primaryImage;
        this.primaryTvDescription = primaryTvDescription;
        this.primaryTvTitle = primaryTvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
