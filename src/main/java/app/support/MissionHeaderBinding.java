/*
 * Holds the mission header row's constraint layout root and its description text view. It has no
 * bind method, so callers must find both views themselves and pass them to the public constructor.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the item_mission_header layout. */
public final class MissionHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlohaTextView tvDescHeaderMission;

    public MissionHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlohaTextView tvDescHeaderMission) {
        this.rootView = rootView;
        this.tvDescHeaderMission = tvDescHeaderMission;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
