/*
 * Wraps the mission row's root view with no child fields. bind does no lookups, so it never fails
 * on a missing id, and it accepts any view.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the item_mission layout. */
public final class MissionItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private MissionItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionItemBinding bind(@NonNull View rootView) {
        return new MissionItemBinding(rootView);
    }
}
