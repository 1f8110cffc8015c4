package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/**
 * Typed views of a screen's toolbar. The home toolbar (toolbar_default, included as R.id.toolbar)
 * holds the language flag; the "For You" toolbar holds the back and skip buttons. Each constructor
 * fills the views of its own toolbar and leaves the other's fields null.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    public final ImageView btnBack;

    public final Button btnSkip;

    public final ImageView languageFlag;

    /** The "For You" toolbar. */
    public ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView btnBack, @NonNull Button btnSkip) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSkip = btnSkip;
        this.languageFlag = null;
    }

    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView languageFlag) {
        this.rootView = rootView;
        this.languageFlag = languageFlag;
        this.btnBack = null;
        this.btnSkip = null;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    /** The home toolbar. */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id = R.id.languagePicker;
        ImageView languageFlag = rootView.findViewById(id);
        if (languageFlag == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ToolbarBinding((Toolbar) rootView, languageFlag);
    }
}
