/*
 * Runs one of two static SDK calls chosen by mode. Mode 0 calls ModelManager, and any other value
 * calls NativeProtocol.
 */
package app.support;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.NativeProtocol;

public final class InitRunnable implements Runnable {

  public final int mode;

  public InitRunnable(int mode) {
    this.mode = mode;
  }

  public final void run() {
    switch(mode) {
      case 0:
        ModelManager.c();
        return;
      default:
        NativeProtocol.a();
    }
  }
}
