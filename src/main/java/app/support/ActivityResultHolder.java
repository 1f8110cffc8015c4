/*
 * Immutable record pairing an owner message and its result listener with the request code they
 * answer to.
 */
package app.support;

import android.content.Intent;

public final class ActivityResultHolder {
   public final PushMessage owner;
   public final ResultListener listener;
   public final int requestCode;

   public ActivityResultHolder(PushMessage owner, ResultListener resultListener, Intent intent, int requestCode) {
      this.owner = owner;
      this.listener = resultListener;
      this.requestCode = requestCode;
   }
}
