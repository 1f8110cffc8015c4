/*
 * An AutoScroller for a ListView that also keeps a typed reference to the view it passes to the
 * superclass.
 */
package app.support;

import android.widget.ListView;

public final class ListViewHolder extends AutoScroller {
   public final ListView listView;

   public ListViewHolder(ListView listView) {
      super(listView);
      this.listView = listView;
   }
}
