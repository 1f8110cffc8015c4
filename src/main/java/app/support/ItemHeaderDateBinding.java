/*
 * Binds a date header. bind finds the title text view under the root and wraps both in a binding.
 * When the title is absent, it throws a NullPointerException that names the missing id.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the item_header_date layout. */
public final class ItemHeaderDateBinding implements ViewBinding {
    /**
     * Public, unlike the root in most bindings here, so callers can read it directly as well as
     * through getRoot.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView title;

    private ItemHeaderDateBinding(@NonNull View rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderDateBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block with one lookup: the break skips the return and falls through to the
        // throw.
        missingId: {
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new ItemHeaderDateBinding(rootView, title);
        }
        // id still holds R.id.title here, so the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
