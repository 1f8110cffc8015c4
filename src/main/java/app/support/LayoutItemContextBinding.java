/*
 * Holds a LinearLayout root with an icon view and a text view. It is built only through the public
 * constructor, with views the caller has already found.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the layout_item_context layout. */
public final class LayoutItemContextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AlohaIconView icon;

    @NonNull
    public final AlohaTextView title;

    public LayoutItemContextBinding(@NonNull LinearLayout rootView, @NonNull AlohaIconView icon,
            @NonNull AlohaTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
