package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telvazo.common.alohacustom.AlohaCustomAlert;

import im.ene.toro.widget.Container;

/**
 * Typed views of the home screens. The home activity (activity_home2) and the home tab list
 * (fragment_home_tab) share this type; each constructor fills the views of its own layout and
 * leaves the other layout's fields null.
 */
public final class HomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppBarLayout appbar;
    public final AlohaCustomAlert homeAlert;
    public final ToolbarBinding toolbar;

    public final FrameLayout errorContainer;
    public final Container homeMainList;
    public final LayoutLoaderBinding layoutLoader;

    /** The home activity; the app bar is optional in its layout. */
    public HomeBinding(ConstraintLayout rootView, AppBarLayout appbar, AlohaCustomAlert homeAlert,
            ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.homeAlert = homeAlert;
        this.toolbar = toolbar;
        this.errorContainer = null;
        this.homeMainList = null;
        this.layoutLoader = null;
    }

    /** The home tab list. */
    public HomeBinding(ConstraintLayout rootView, FrameLayout errorContainer, Container homeMainList,
            LayoutLoaderBinding layoutLoader) {
        this.rootView = rootView;
        this.errorContainer = errorContainer;
        this.homeMainList = homeMainList;
        this.layoutLoader = layoutLoader;
        this.appbar = null;
        this.homeAlert = null;
        this.toolbar = null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
