/*
 * Holds the views of the private chat create/join layout as typed fields. These are a close
 * button, an OK button, the room name field, a progress bar, an error text and a title. The
 * constructor stores the views it receives and does no lookups. getRoot returns the
 * ConstraintLayout that was passed as the root.
 */
package app.support;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.telvazo.live.legacy.R;

/** Typed views of the layout_private_chat_create_join layout. */
public final class CreateJoinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final MaterialButton btnOk;

    @NonNull
    public final AppCompatEditText etRoomName;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvTitle;

    /**
     * Seven views are taken in the same order the fields are declared. None of them is looked up
     * or validated here, so every field refers to whatever view the caller supplied.
     */
    public CreateJoinBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnClose, @NonNull MaterialButton btnOk,
            @NonNull AppCompatEditText etRoomName, @NonNull ProgressBar progressBar,
            @NonNull TextView tvError, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.etRoomName = etRoomName;
        this.progressBar = progressBar;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
