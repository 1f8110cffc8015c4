/*
 * Finds the layout's ScrollView under a given root and wraps the two together; bind is the only
 * way to create the binding, because the constructor is private.
 */
package app.support;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_scroll layout. */
public final class ScrollBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ScrollView scrollView;

    private ScrollBinding(@NonNull View rootView, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out while id still holds the ID that
        // failed, so the error can name it.
        missingId: {
            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            return new ScrollBinding(rootView, scrollView);
        }
        // The numeric ID is turned into its full resource name, so the exception names the missing
        // view rather than returning a binding with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
