/*
 * Holds a manage-account menu row's root, icon, title and description views, all supplied by the
 * caller; getRoot returns the root.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the menu_item_manage_account layout. */
public final class MenuItemManageAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final AlohaTextView menuDescription;

    @NonNull
    public final AlohaTextView menuTitle;

    /**
     * The icon comes before the root here, unlike the field order. The title and description share
     * the AlohaTextView type, so swapping them still compiles; argument position alone decides
     * which is which.
     */
    public MenuItemManageAccountBinding(@NonNull AppCompatImageView menuIcon,
            @NonNull ConstraintLayout rootView, @NonNull AlohaTextView menuDescription,
            @NonNull AlohaTextView menuTitle) {
        this.rootView = rootView;
        this.menuIcon = menuIcon;
        this.menuDescription = menuDescription;
        this.menuTitle = menuTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
