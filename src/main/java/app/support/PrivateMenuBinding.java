/*
 * Holds the private chat menu's create and join buttons and the view between them, as given by the
 * caller. The constructor stores them unchanged and getRoot returns the constraint-layout root. No
 * lookup or inflation happens here, so the caller must supply views from layout_private_chat_menu.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_private_chat_menu layout. */
public final class PrivateMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnCreate;

    @NonNull
    public final LinearLayout btnJoin;

    @NonNull
    public final View spaceButtons;

    public PrivateMenuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnCreate,
            @NonNull LinearLayout btnJoin, @NonNull View spaceButtons) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.btnJoin = btnJoin;
        this.spaceButtons = spaceButtons;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
