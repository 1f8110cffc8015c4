/*
 * Wraps the root of the chip_gift_history_loader layout and binds no child views, so bind never
 * throws and simply stores the view it receives. inflate builds the layout, adds it to parent if
 * asked, and binds it.
 */
package adb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the chip_gift_history_loader layout. */
public final class ChipGiftHistoryLoaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ChipGiftHistoryLoaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipGiftHistoryLoaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chip_gift_history_loader, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipGiftHistoryLoaderBinding bind(@NonNull View rootView) {
        return new ChipGiftHistoryLoaderBinding(rootView);
    }
}
