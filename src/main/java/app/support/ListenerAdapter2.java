/*
 * One adapter class serves three unrelated callbacks: span-size override, item click and
 * transaction-finished. Each one casts target to its own type, so an instance works only for the
 * callback that matches the object it was built with.
 */
package app.support;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.agora.ui.recyclerview.RemoteViewEpoxyController;
import com.telvazo.android.presentation.home.view.FilterCarouselView;
import com.telvazo.android.presentation.tipping.TippingActivity;
import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;

public final class ListenerAdapter2 implements EpoxyModel.SpanSizeOverrideCallback, ViewClickListener2,
        TransactionFinishedCallback {

   public final int index;
   public final Object target;

   /**
    * index selected the processEvent branch, now in ListenerAdapter2Copies; the callbacks here
    * ignore it.
    */
   public ListenerAdapter2(Object object, int i) {
       this.index = i;
       this.target = object;
   }

   @Override
   public final void onClick(GroupItem item, View view) {
      // target must be a FilterCarouselView, or this throws ClassCastException.
      FilterCarouselView.onClearItemClick((FilterCarouselView) this.target, item, view);
   }

   @Override
   public final int getSpanSize(int position, int spanCount, int totalSpanSize) {
      // Delegates span calculation to the controller's static helper with the same three
      // arguments.
      return RemoteViewEpoxyController.remoteSpanSize((RemoteViewEpoxyController) this.target, position, spanCount, totalSpanSize);
   }

   @Override
   public final void onTransactionFinished(TransactionResult result) {
       // Sends the transaction result to the tipping screen's companion handler, so target must be
       // that activity.
       TippingActivity.Companion.onTransactionResult((TippingActivity) this.target, result);
   }
}
