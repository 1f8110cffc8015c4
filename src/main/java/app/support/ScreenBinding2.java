/*
 * A view binding that holds a ConstraintLayout root plus eleven child references: four
 * RecyclerViews, a nested toolbar binding, an empty-state view, three text views, a divider and a
 * scroll view. getRoot returns that root. The constructor only stores what it is given and
 * creates, inflates or looks up nothing, so whatever builds it must supply every view.
 */
package app.support;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.common.views.AlohaBasedEmptyStateWithButton;

public final class ScreenBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final ScrollView scrollView;

    /**
     * A nested binding, not a View, so the toolbar's own views are reached through it.
     */
    @NonNull
    public final ToolbarBinding includedToolbar;

    @NonNull
    public final RecyclerView upcomingList;

    @NonNull
    public final RecyclerView pastList;

    @NonNull
    public final RecyclerView favoriteList;

    @NonNull
    public final RecyclerView searchList;

    @NonNull
    public final AlohaBasedEmptyStateWithButton emptyState;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    public ScreenBinding2(@NonNull ConstraintLayout root, @NonNull View divider,
       @NonNull ScrollView scrollView, @NonNull ToolbarBinding includedToolbar,
       @NonNull RecyclerView upcomingList, @NonNull RecyclerView pastList,
       @NonNull RecyclerView favoriteList, @NonNull RecyclerView searchList,
       @NonNull AlohaBasedEmptyStateWithButton emptyState, @NonNull TextView titleText,
       @NonNull TextView subtitleText, @NonNull TextView footerText) {
      this.root = root;
         this.divider = divider;
         this.scrollView = scrollView;
         this.includedToolbar = includedToolbar;
         this.upcomingList = upcomingList;
         this.pastList = pastList;
         this.favoriteList = favoriteList;
         this.searchList = searchList;
         this.emptyState = emptyState;
         this.titleText = titleText;
         this.subtitleText = subtitleText;
         this.footerText = footerText;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns the root passed to the constructor, typed as View as ViewBinding requires.
      return root;
   }
}
