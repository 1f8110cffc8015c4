package app.support;

import androidx.viewbinding.ViewBinding;

/** A binding that an item model creates for its row view and hands back when binding the row. */
public interface ItemViewBinding extends ViewBinding {
}
