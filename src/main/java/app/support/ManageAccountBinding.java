/*
 * Holds the manage account screen's views: the menu RecyclerView, a nested LoaderLayoutBinding for
 * the included loader, and the toolbar's back button and title. The caller builds the nested
 * binding and finds the other views before calling the public constructor; getRoot returns the
 * ConstraintLayout root.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the fragment_manage_account layout. */
public final class ManageAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView accountMenuRv;

    /**
     * A binding, not a view: the loader's FrameLayout is reached through loaderLayout.getRoot().
     */
    @NonNull
    public final LoaderLayoutBinding loaderLayout;

    @NonNull
    public final AppCompatImageButton toolbarBackBtn;

    @NonNull
    public final AlohaTextView toolbarTitle;

    public ManageAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView accountMenuRv, @NonNull LoaderLayoutBinding loaderLayout,
            @NonNull AppCompatImageButton toolbarBackBtn, @NonNull AlohaTextView toolbarTitle) {
        this.rootView = rootView;
        this.accountMenuRv = accountMenuRv;
        this.loaderLayout = loaderLayout;
        this.toolbarBackBtn = toolbarBackBtn;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
