/*
 * Binds a Toolbar root together with its back, search and more buttons. bind checks each id in
 * turn and throws on the first one it cannot find, naming that id.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the VOD home toolbar (HomeFragment2): back, search and more buttons. */
public final class ToolbarBinding2 implements ViewBinding {
    private final Toolbar rootView;

    public final Toolbar toolbar;
    public final ImageView backButton;
    public final ImageView searchButton;
    public final ImageView moreButton;

    public ToolbarBinding2(@NonNull Toolbar rootView, @NonNull ImageView backButton,
            @NonNull ImageView searchButton, @NonNull ImageView moreButton) {
        this.rootView = rootView;
        // toolbar and rootView hold the same object, so getRoot and the toolbar field give the
        // same view.
        this.toolbar = rootView;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding2 bind(@NonNull View rootView) {
        // id is updated before each lookup, so the final throw names the view that was not found.
        // A view that is present but has another type fails earlier, with a ClassCastException.
        int id = R.id.btn_back;
        ImageView backButton = rootView.findViewById(id);
        if (backButton != null) {
            id = R.id.btn_search;
            ImageView searchButton = rootView.findViewById(id);
            if (searchButton != null) {
                id = R.id.btn_more;
                ImageView moreButton = rootView.findViewById(id);
                if (moreButton != null) {
                    // The root itself is cast to Toolbar, so bind needs the layout's root Toolbar
                    // and not a container around it. Any other root type throws
                    // ClassCastException.
                    return new ToolbarBinding2((Toolbar) rootView, backButton, searchButton, moreButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
