/*
 * Click handler bound to one adapter position that flips its checked state, then tells the adapter
 * and an optional toggle listener the new value.
 */
package app.support;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
   public final RecyclerAdapter adapter;
   public final int position;

   public ToggleClickListener(RecyclerAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      RecyclerAdapter adapter = this.adapter;
      int position = this.position;
      NullChecks.checkNotNullParameter(adapter, "this$0");
      // A position that was never stored counts as unchecked, so the first click checks it.
      if(!adapter.checkedStates.get(position, false)) {
         adapter.checkedStates.put(position, true);
      } else {
         adapter.checkedStates.put(position, false);
      }

      adapter.onCheckedChanged(adapter.checkedStates.get(position));
      PairConsumer listener = adapter.toggleListener;
      if(listener != null) {
         // The listener also gets the adapter's whole data, not just the clicked item.
         listener.invoke(adapter.checkedStates.get(position), adapter.data);
      }
   }
}
