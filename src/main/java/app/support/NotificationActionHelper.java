/*
 * Sets a semantic action on a platform Notification.Action.Builder, a method added in API 28.
 */
package app.support;

import android.app.Notification;

public final class NotificationActionHelper
{
  public static void applySemanticAction(Notification.Action.Builder builder, int semanticAction) {
    builder.setSemanticAction(semanticAction);
  }
}
