/*
 * Holds the typed views of one gift history chip: its chip layout, its name text and its gift
 * image. The layout is a merge, so inflate adds its views straight into the given parent and binds
 * against that parent, which becomes the root. bind finds the three views by id but does not check
 * them, so a view absent from the tree leaves its field null.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the gift_history_epoxy_view layout. */
public final class GiftHistoryBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout chipLayout;

    @NonNull
    public final TextView chipName;

    @NonNull
    public final ImageView giftImage;

    private GiftHistoryBinding(@NonNull View rootView, @NonNull LinearLayout chipLayout,
            @NonNull TextView chipName, @NonNull ImageView giftImage) {
        this.rootView = rootView;
        this.chipLayout = chipLayout;
        this.chipName = chipName;
        this.giftImage = giftImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are inflated straight into parent, which becomes the root. */
    @NonNull
    public static GiftHistoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing a non-null parent makes attachToRoot true, which a merge layout requires. The
        // inflated root is not used; bind searches parent instead.
        inflater.inflate(R.layout.gift_history_epoxy_view, parent);
        return bind(parent);
    }

    @NonNull
    public static GiftHistoryBinding bind(@NonNull View rootView) {
        // Calls findViewById once per field with no null checks, unlike the bind methods that
        // throw on a missing id.
        return new GiftHistoryBinding(rootView, rootView.findViewById(R.id.chip_layout),
                rootView.findViewById(R.id.chip_name), rootView.findViewById(R.id.gift_image));
    }
}
