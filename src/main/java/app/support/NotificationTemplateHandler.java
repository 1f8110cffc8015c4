/*
 * Contract for custom push notification templates: one check on a PushMessage, one build call, and
 * hooks for logout and for notification dismissal, each given SdkComponents.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

public interface NotificationTemplateHandler {
    boolean buildTemplate(Context context, ActivityResultHolder activityResultHolder, SdkComponents sdkComponents);

    boolean isTemplateSupported(Context context, PushMessage pushMessage, SdkComponents sdkComponents);

    void onLogout(Context context, SdkComponents sdkComponents);

    void onNotificationDismissed(Context context, Bundle bundle, SdkComponents sdkComponents);
}
