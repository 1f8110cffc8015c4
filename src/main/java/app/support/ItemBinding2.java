/*
 * Base data binding for a chat item row. It holds the root view and a nested item binding, and
 * subclasses bind a ChatItemState model onto them.
 */
package app.support;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding2 extends ViewDataBinding {
  public final View itemRoot;
  public final ItemBinding itemContainer;
  public ChatItemState itemModel;

  public ItemBinding2(Object obj, View view, View itemRoot, ItemBinding itemContainer) {
    // The 1 is the local field count passed to ViewDataBinding, the number of observable fields
    // this binding tracks.
    super(obj, view, 1);
    this.itemRoot = itemRoot;
    this.itemContainer = itemContainer;
  }

  public abstract void bindItem(ChatItemState model);
}
