/*
 * Abstract data-binding base for a detail screen: it exposes the views of one inflated layout as
 * final public fields, set once in the constructor, plus a mutable view-model field. Concrete
 * bindings supply setViewModel, and callers reach the views through these fields instead of
 * looking them up by id.
 */
package app.support;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;
import com.telvazo.common.views.SmoothProgressBar;
import com.plumillonforge.android.chipview.ChipView;

public abstract class DetailBinding extends ViewDataBinding {

    /**
     * The constructor does not assign this, so it stays null until something stores a view model
     * here.
     */
    public DetailsViewModel mViewModel;

    public final TextView subtitleText;

    public final ChipView tagChips;

    public final AppCompatImageView avatarImage;

    public final RecyclerView itemList;

    public final ProgressBar loadingBar;

    public final RelativeLayout contentLayout;

    public final SmoothProgressBar refreshBar;

    public final NestedScrollView scrollContainer;

    public final TextView nameText;

    public final TextView countText;

    public final AppCompatTextView actionText;

    public DetailBinding(Object _bindingComponent, View _root, TextView subtitleText, ChipView tagChips, AppCompatImageView avatarImage, RecyclerView itemList, ProgressBar loadingBar, RelativeLayout contentLayout, SmoothProgressBar refreshBar, NestedScrollView scrollContainer, TextView nameText, TextView countText, AppCompatTextView actionText) {
        // The 2 is the number of local observable fields that ViewDataBinding tracks for change
        // listeners on this binding.
        super(_bindingComponent, _root, 2);
        this.subtitleText = subtitleText;
        this.tagChips = tagChips;
        this.avatarImage = avatarImage;
        this.itemList = itemList;
        this.loadingBar = loadingBar;
        this.contentLayout = contentLayout;
        this.refreshBar = refreshBar;
        this.scrollContainer = scrollContainer;
        this.nameText = nameText;
        this.countText = countText;
        this.actionText = actionText;
    }

    /**
     * Left to the concrete binding, which decides how a new view model reaches the views.
     */
    public abstract void setViewModel(DetailsViewModel viewModel);
}
