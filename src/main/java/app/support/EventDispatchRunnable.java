/*
 * Defers one static call that takes a stored target and boolean flag, choosing the call by kind: 0
 * selects AudioRendererEventListener.EventDispatcher, and any other value selects
 * FirebaseInstallations.
 */
package app.support;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.firebase.installations.FirebaseInstallations;

public final class EventDispatchRunnable implements Runnable {
  public final int kind;
  public final boolean flag;
  public final Object target;
  public EventDispatchRunnable(int kind, Object receiver, boolean flag) {
    this.kind = kind;
    target = receiver;
    this.flag = flag;
  }
  @Override
  public final void run() {
    // target must be an instance of the class that kind selects, or the cast throws
    // ClassCastException when run executes.
    switch(kind) {
      case 0:
        AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) target, flag);
        return;
      default:
        FirebaseInstallations.c((FirebaseInstallations) target, flag);
        return;
    }
  }
}
