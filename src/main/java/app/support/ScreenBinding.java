/*
 * Holds typed references to one screen's views: header and footer containers, action and close
 * buttons, an included toolbar binding, a list, a scroll view and text views. Every field is final
 * and set once from the matching constructor argument. getRoot hands back the root constraint
 * layout.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.custom.view.MyNestedScrollView;

public final class ScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout headerContainer;
    public final AppCompatButton actionButton;
    public final AppCompatImageButton closeButton;
    /**
     * An included layout's binding rather than a view; its views are reached through its own
     * fields.
     */
    public final MarketPlaceBinding includedToolbar;
    public final LinearLayout footerContainer;
    public final RecyclerView itemList;
    public final MyNestedScrollView scrollView;
    public final TextView titleText;
    /**
     * The subtitle is an AppCompatTextView while the title is a plain TextView, so each field
     * keeps the exact view class.
     */
    public final AppCompatTextView subtitleText;
    /**
     * Typed as a plain View, so only View members are reachable without a cast.
     */
    public final View divider;

    /**
     * No argument is null-checked; values are stored exactly as passed.
     */
    public ScreenBinding(ConstraintLayout rootView, LinearLayout headerContainer,
            AppCompatButton actionButton, AppCompatImageButton closeButton,
            MarketPlaceBinding includedToolbar, LinearLayout footerContainer,
            RecyclerView itemList, MyNestedScrollView scrollView,
            TextView titleText, AppCompatTextView subtitleText,
            View divider) {
        this.rootLayout = rootView;
        this.headerContainer = headerContainer;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.includedToolbar = includedToolbar;
        this.footerContainer = footerContainer;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        // The same object as rootLayout.
        return rootLayout;
    }

}
