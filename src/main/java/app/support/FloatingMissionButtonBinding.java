/*
 * Holds the mission timer layout's root, close button, timer text and reward text for typed
 * access. Each field is final and set once by the constructor from references the caller already
 * has. The androidx NonNull marks are checked by lint only, so a null argument is stored without
 * error.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the layout_floating_mission_timer layout. */
public final class FloatingMissionButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatTextView timerText;

    @NonNull
    public final AlohaTextView rewardText;

    public FloatingMissionButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView timerText,
            @NonNull AlohaTextView rewardText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.timerText = timerText;
        this.rewardText = rewardText;
    }

    /**
     * Returns the ConstraintLayout root, narrowing ViewBinding's View type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
