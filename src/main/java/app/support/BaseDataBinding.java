/*
 * Adds typed fields for the details layout's views on top of GoPlayDetailsBinding, which receives
 * the component and root. Three of the fields are nested bindings and the rest are plain views.
 * The class is abstract, so a concrete subclass supplies every reference through the protected
 * constructor.
 */
package app.support;

import adb.GoPlayDetailsBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The details screen with its header and info sections (fragment_go_play_details). */
public abstract class BaseDataBinding extends GoPlayDetailsBinding {
    /**
     * This field, detailsInfo and layoutLoader hold nested bindings, and their inner views are
     * reached through them.
     */
    public final DetailHeaderBinding detailsHeader;
    public final DetailInfoBinding detailsInfo;
    public final Toolbar detailsToolbar;
    public final ImageView ivBackArrow;
    public final LayoutLoaderBinding layoutLoader;
    public final ScrollView scrollView;
    public final TextView assetIdText;
    public final ConstraintLayout viewHeader;

    protected BaseDataBinding(Object component, View root, DetailHeaderBinding detailsHeader,
            DetailInfoBinding detailsInfo, Toolbar detailsToolbar, ImageView ivBackArrow,
            LayoutLoaderBinding layoutLoader, ScrollView scrollView, TextView assetIdText,
            ConstraintLayout viewHeader) {
        // The superclass gets component and root before any field here is assigned, because Java
        // requires the super call to come first.
        super(component, root);
        this.detailsHeader = detailsHeader;
        this.detailsInfo = detailsInfo;
        this.detailsToolbar = detailsToolbar;
        this.ivBackArrow = ivBackArrow;
        this.layoutLoader = layoutLoader;
        this.scrollView = scrollView;
        this.assetIdText = assetIdText;
        this.viewHeader = viewHeader;
    }
}
