// Stand-in for groupie's OnItemLongClickListener (not served): a long click on a row, with the item bound to it; true when the click is consumed.
package app.support;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(GroupItem item, View view);
}
