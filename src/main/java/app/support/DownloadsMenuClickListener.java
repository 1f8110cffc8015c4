/*
 * Handles the downloads toolbar menu item, which cycles through Edit, Select all and Clear all.
 * Every click hides the banner, clears the toolbar title and shows a close icon. The item's
 * current title then acts as the state that decides which edit-mode step runs and what the next
 * title will be.
 */
package app.support;

import android.view.View;
import android.content.Context;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvazo.android.R;
import com.telvazo.android.downloads.view.HomeDownloadsFragment2;

public final class DownloadsMenuClickListener implements MenuItem.OnMenuItemClickListener {
  public final HomeDownloadsFragment2 fragment;

  public DownloadsMenuClickListener(HomeDownloadsFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    HomeDownloadsFragment2 fragment = this.fragment;
    // The banner is hidden on every click, before the title is checked.
    fragment.sharedViewModel.setBannerVisible(false);
    DownloadsEmptyBinding binding = fragment.getBinding();
    // checkNotNull throws if the fragment currently has no binding, which stops the rest of the
    // handler.
    Intrinsics.checkNotNull(binding);
    ImageView ivClose = binding.toolbar.leftIcon;
    DownloadsEmptyBinding binding1 = fragment.getBinding();
    Intrinsics.checkNotNull(binding1);
    TextView toolbarTitle = binding1.toolbar.titleText;
    toolbarTitle.setText("");
    ivClose.setVisibility(View.VISIBLE);
    // Clicking the close icon, which is now visible, calls restoreDefaultToolbar on the fragment.
    ivClose.setOnClickListener(view -> fragment.restoreDefaultToolbar());
    CharSequence title = menuItem.getTitle();
    Context context = fragment.getContext();
    // The title is compared with localized strings. When the fragment has no context, the
    // comparison string is null.
    if (Intrinsics.areEqual(title, context != null ? context.getString(R.string.download_edit) : null)) {
      // Edit starts with nothing selected and turns on edit mode with no action tag. The item is
      // then relabelled Select all.
      fragment.setSelectedCount(0);
      fragment.applyEditMode(fragment.getSelectAllItem(), true, null);
      menuItem.setTitle(fragment.getString(R.string.download_select_all));
      fragment.refreshDeleteButton();
    } else {
      Context context1 = fragment.getContext();
      if (Intrinsics.areEqual(title, context1 != null ? context1.getString(R.string.download_select_all) : null)) {
        MenuItem actionMenuItem = fragment.getSelectAllItem();
        BookshelfAdapter2 adapter = fragment.getDownloadsAdapter();
        // checkNotNull throws when there is no adapter. Otherwise every item counts as selected,
        // so 12 items give a selected count of 12.
        Integer itemCount = adapter != null ? Integer.valueOf(adapter.getItemCount()) : null;
        Intrinsics.checkNotNull(itemCount);
        fragment.setSelectedCount(itemCount);
        fragment.onIndex(itemCount);
        // The "selectAll" tag tells applyEditMode which action triggered it. The title then
        // changes to Clear all.
        fragment.applyEditMode(actionMenuItem, true, "selectAll");
        menuItem.setTitle(fragment.getString(R.string.download_clear_all));
      } else {
        Context context2 = fragment.getContext();
        // Clear all resets the count to 0 and relabels the item Select all, so later clicks
        // alternate between Select all and Clear all.
        if (Intrinsics.areEqual(title, context2 != null ? context2.getString(R.string.download_clear_all) : null)) {
          MenuItem actionMenuItem = fragment.getSelectAllItem();
          fragment.setSelectedCount(0);
          fragment.onIndex(0);
          fragment.applyEditMode(actionMenuItem, true, "clearAll");
          menuItem.setTitle(fragment.getString(R.string.download_select_all));
        }
      }
    }
    // The click is always reported as consumed, even when no title matched.
    return true;
  }
}
