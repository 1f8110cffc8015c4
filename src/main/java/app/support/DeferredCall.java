/*
 * Runnable that carries four untyped arguments and a kind code, and on run casts them and passes
 * them to one of three static methods. Kind 0 goes to Task.Companion.b, kind 1 to
 * MediaSourceEventListener.EventDispatcher.c, and any other value to InAppController.a.
 */
package app.support;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.model.enums.LifecycleType;

public final class DeferredCall implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  public DeferredCall(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public void run() {
    // The casts happen only here, so arguments of the wrong type for the chosen kind fail with
    // ClassCastException when run, not when the object is built.
    switch (kind) {
      case 0: {
        Task.Companion.b((CancellationToken) first, (TaskCompletionSource) second, (Continuation) third, (Task) fourth);
        break;
      }
      case 1: {
        MediaSourceEventListener.EventDispatcher.c((MediaSourceEventListener.EventDispatcher) first,
            (MediaSourceEventListener) second, (LoadEventInfo) third, (MediaLoadData) fourth);
        break;
      }
      default: {
        InAppController.a((LifecycleType) first, (InAppLifecycleListener) second, (InAppDataWithActivity) third,
            (InAppController) fourth);
      }
    }
  }
};
