/*
 * Runnable that carries a context, an SDK instance and a campaign event. When run, it builds a
 * ViewBuilder from the context and the SDK instance, then hands it the event with a null second
 * argument.
 */
package app.support;

import android.content.Context;

import com.moengage.inapp.internal.ViewBuilder;

public final class InAppViewTask implements Runnable {

    public final Context context;
    public final NotificationPayload sdkInstance;
    public final CampaignEvent event;

    public InAppViewTask(Context context, NotificationPayload notificationPayload2, CampaignEvent event) {
        this.context = context;
        this.sdkInstance = notificationPayload2;
        this.event = event;
    }

    @Override
    public final void run() {
        Context context = this.context;
        NotificationPayload notificationPayload2 = this.sdkInstance;
        CampaignEvent event = this.event;
        // These checks run before the builder is made, so a null capture fails here and the
        // message names the captured value.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(notificationPayload2, "$sdkInstance");
        Intrinsics.checkNotNullParameter(event, "$event");
        ViewBuilder viewBuilder = new ViewBuilder(context, notificationPayload2);
        viewBuilder.f(event, null);
    }
}
