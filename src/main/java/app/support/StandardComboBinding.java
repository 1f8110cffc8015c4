/*
 * Binds the combo marker widget's views. inflate builds the layout and passes its root to bind,
 * which looks up five required child views by id and gives them to the private constructor.
 * Because the constructor is private, the static methods are the only way to get an instance, so
 * every instance holds all five views. If any lookup fails, bind throws an exception naming that
 * id instead of returning a partial binding.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.supervg.custom.LastThreeSendersListView;

/** Typed views of the widget_standard_vg_combo_marker layout. */
public final class StandardComboBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView comboNumber;

    @NonNull
    public final TextView comboOrBreakText;

    @NonNull
    public final LastThreeSendersListView lastThreeSendersView;

    @NonNull
    public final ImageView vgIcon;

    @NonNull
    public final ImageView vgIconBg;

    private StandardComboBinding(@NonNull View rootView, @NonNull TextView comboNumber,
            @NonNull TextView comboOrBreakText,
            @NonNull LastThreeSendersListView lastThreeSendersView, @NonNull ImageView vgIcon,
            @NonNull ImageView vgIconBg) {
        this.rootView = rootView;
        this.comboNumber = comboNumber;
        this.comboOrBreakText = comboOrBreakText;
        this.lastThreeSendersView = lastThreeSendersView;
        this.vgIcon = vgIcon;
        this.vgIconBg = vgIconBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StandardComboBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, so the inflater returns the
        // layout's root rather than the parent, and the root is attached by hand below. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.widget_standard_vg_combo_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StandardComboBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a break leaves the labelled block it still holds
        // the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.combo_number;
            TextView comboNumber = rootView.findViewById(id);
            if (comboNumber == null) {
                break missingId;
            }
            id = R.id.combo_or_break_text;
            TextView comboOrBreakText = rootView.findViewById(id);
            if (comboOrBreakText == null) {
                break missingId;
            }
            id = R.id.last_three_senders_view;
            LastThreeSendersListView lastThreeSendersView = rootView.findViewById(id);
            if (lastThreeSendersView == null) {
                break missingId;
            }
            id = R.id.vg_icon;
            ImageView vgIcon = rootView.findViewById(id);
            if (vgIcon == null) {
                break missingId;
            }
            id = R.id.vg_icon_bg;
            ImageView vgIconBg = rootView.findViewById(id);
            if (vgIconBg == null) {
                break missingId;
            }
            return new StandardComboBinding(rootView, comboNumber, comboOrBreakText,
                    lastThreeSendersView, vgIcon, vgIconBg);
        }
        // This is reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message, so a missing vg_icon gives a name ending in
        // id/vg_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
