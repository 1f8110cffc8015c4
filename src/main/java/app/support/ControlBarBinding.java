/*
 * View binding for a control bar that holds a root constraint layout, an info button and a
 * recycler view; getRoot returns the root.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ControlBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton infoBtn;
    public final RecyclerView recyclerView;

    /**
     * The controlRecycler argument is stored in the recyclerView field.
     */
    public ControlBarBinding(ConstraintLayout root, AppCompatImageButton infoBtn, RecyclerView controlRecycler) {
        this.root = root;
        this.infoBtn = infoBtn;
        this.recyclerView = controlRecycler;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
