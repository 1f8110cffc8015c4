/*
 * Holds typed references to one screen's views so callers read fields instead of calling
 * findViewById. Every field is final and set once from the constructor argument of the same role.
 * getRoot returns the top constraint layout, which the ViewBinding contract treats as the view to
 * display.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.custom.view.GestureInterceptingConstraintLayout;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;

public final class LayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatButton submitButton;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final Guideline guidelineEnd;
    public final Guideline guidelineBottom;
    /**
     * Binding of an included sub-layout, not a single view; its views are reached through its own
     * fields.
     */
    public final MarketPlaceBinding includedLayout;
    /**
     * Typed as the custom layout class, not a plain ConstraintLayout, so its own members are
     * usable without a cast.
     */
    public final GestureInterceptingConstraintLayout gestureLayout;
    public final TextView titleText;
    public final RecyclerView itemList;
    /**
     * Likewise kept as the custom scroll view class rather than a generic View.
     */
    public final MyNestedScrollView scrollView;

    /**
     * No argument is null-checked; each value is stored exactly as passed, so whoever builds the
     * binding decides what each field holds.
     */
    public LayoutBinding(ConstraintLayout rootView, AppCompatButton submitButton,
            Guideline guidelineStart, Guideline guidelineTop,
            Guideline guidelineEnd, Guideline guidelineBottom,
            MarketPlaceBinding includedLayout, GestureInterceptingConstraintLayout gestureLayout,
            TextView titleText, RecyclerView itemList,
            MyNestedScrollView scrollView) {
        this.rootLayout = rootView;
        this.submitButton = submitButton;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.includedLayout = includedLayout;
        this.gestureLayout = gestureLayout;
        this.titleText = titleText;
        this.itemList = itemList;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        // Returns the same object as rootLayout, so either can be used for the root.
        return rootLayout;
    }

}
