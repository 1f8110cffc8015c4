/*
 * Gives typed access to the two views of the chip_gift_history layout, an ImageView and a
 * TextView. inflate builds the layout and passes its root to bind. bind looks each view up by id
 * and either returns a binding that holds them or throws, naming the first id it could not find.
 * The binding keeps the root so that getRoot can return it to the code that places it on screen.
 */
package adb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the chip_gift_history layout. */
public final class ChipGiftHistoryBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text1;

    private ChipGiftHistoryBinding(@NonNull View rootView, @NonNull ImageView image,
            @NonNull TextView text1) {
        this.rootView = rootView;
        this.image = image;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent, and
        // bind needs that root. Parent still supplies the root's layout params, and the root is
        // added to parent by hand below when asked.
        View root = inflater.inflate(R.layout.chip_gift_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipGiftHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.text1;
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }
            return new ChipGiftHistoryBinding(rootView, image, text1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
