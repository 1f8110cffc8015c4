/*
 * Holds a ConstraintLayout root with update and skip buttons, an illustration and an update
 * message. There is no bind or inflate method, so callers create it through the public constructor
 * with views they have already found.
 */
package app.support;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the layout_update layout. */
public final class LayoutUpdateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final Button btnSkip;

    @NonNull
    public final AlohaIllustrationView imageView;

    @NonNull
    public final AlohaTextView lblUpdateMessage;

    /**
     * The constructor only stores its arguments. It does not check that the views belong to
     * rootView or that they are non-null.
     */
    public LayoutUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
            @NonNull Button btnSkip, @NonNull AlohaIllustrationView imageView,
            @NonNull AlohaTextView lblUpdateMessage) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.btnSkip = btnSkip;
        this.imageView = imageView;
        this.lblUpdateMessage = lblUpdateMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
