/*
 * Abstract data-binding base for an account detail header: it holds the header's child views as
 * passed to the constructor, and leaves storing the view model to setViewModel in a subclass.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvaria.asphalt.aloha.icon.AlohaIconView;
import com.telvazo.common.views.InitialsTextView;

public abstract class DetailHeaderBinding extends ViewDataBinding {
    public AccountViewModel viewModel;
    public final InitialsTextView actionImage;
    public final View dividerView;
    public final AlohaIconView dropdownIcon;
    public final RecyclerView entitlementRecyclerView;
    /**
     * This field is a nested binding for an included layout rather than a View, so its views are
     * reached through its own fields.
     */
    public final ToolbarDefaultBinding entitlementShimmerLayout;
    public final TextView otherPlansText;
    public final TextView renewText;
    public final TextView titleText;
    public final TextView footerActionText;

    public DetailHeaderBinding(Object obj, View view, InitialsTextView initialsTextView, View view2, AlohaIconView alohaIconView, RecyclerView recyclerView, ToolbarDefaultBinding toolbarDefaultBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // 6 is the count of observable local fields passed to the base ViewDataBinding.
        super(obj, view, 6);
        this.actionImage = initialsTextView;
        this.dividerView = view2;
        this.dropdownIcon = alohaIconView;
        this.entitlementRecyclerView = recyclerView;
        this.entitlementShimmerLayout = toolbarDefaultBinding;
        this.otherPlansText = textView;
        this.renewText = textView2;
        this.titleText = textView3;
        this.footerActionText = textView4;
    }

    /**
     * Subclasses must implement this to accept the view model that the header binds against.
     */
    public abstract void setViewModel(AccountViewModel accountViewModel);
}
