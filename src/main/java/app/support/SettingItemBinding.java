/*
 * Holds the views of one settings row: a section header, an icon, a name, a value text, a chevron
 * and a switch, under a ConstraintLayout root returned by getRoot. The public constructor takes
 * views that are already found. It does no lookup and no runtime null check; @NonNull only marks
 * the contract.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.app.util.SwitchButton;
import com.telvazo.android.R;

/** Typed views of the item_setting layout. */
public final class SettingItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwitchButton btnSwitch;

    @NonNull
    public final ImageView ivSettingChevron;

    @NonNull
    public final ImageView ivSettingItemIcon;

    @NonNull
    public final TextView tvSectionsHeader;

    @NonNull
    public final TextView tvSettingItemName;

    @NonNull
    public final TextView tvSettingItemValue;

    /**
     * Stores the arguments as given, so callers must keep this exact order. The two ImageViews and
     * three TextViews share types, so swapped arguments still compile but bind the wrong view.
     */
    public SettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchButton btnSwitch,
            @NonNull ImageView ivSettingChevron, @NonNull ImageView ivSettingItemIcon,
            @NonNull TextView tvSectionsHeader, @NonNull TextView tvSettingItemName,
            @NonNull TextView tvSettingItemValue) {
        this.rootView = rootView;
        this.btnSwitch = btnSwitch;
        this.ivSettingChevron = ivSettingChevron;
        this.ivSettingItemIcon = ivSettingItemIcon;
        this.tvSectionsHeader = tvSectionsHeader;
        this.tvSettingItemName = tvSettingItemName;
        this.tvSettingItemValue = tvSettingItemValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
