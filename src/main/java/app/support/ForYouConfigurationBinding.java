/*
 * Its root is a ScrollView, and the ConstraintLayout content is a separate field, mainContent, so
 * code that needs the constraint container must read that field instead of getRoot. The
 * constructor just stores six references supplied by the caller.
 */
package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.indicator.AlohaShimmer;
import com.plumillonforge.android.chipview.ChipView;
import com.telvazo.android.R;

/** Typed views of the for_you_configuration_dialog layout. */
public final class ForYouConfigurationBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed as a plain Button, unlike saveButton, so only Button methods are available on it
     * without a cast.
     */
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ChipView forYouChipView;

    @NonNull
    public final ConstraintLayout mainContent;

    @NonNull
    public final AlohaButton saveButton;

    @NonNull
    public final AlohaShimmer shimmerView;

    public ForYouConfigurationBinding(@NonNull ScrollView rootView, @NonNull Button cancelButton,
            @NonNull ChipView forYouChipView, @NonNull ConstraintLayout mainContent,
            @NonNull AlohaButton saveButton, @NonNull AlohaShimmer shimmerView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.forYouChipView = forYouChipView;
        this.mainContent = mainContent;
        this.saveButton = saveButton;
        this.shimmerView = shimmerView;
    }

    /**
     * Returns the ScrollView root, a narrower type than ViewBinding's View.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

}
