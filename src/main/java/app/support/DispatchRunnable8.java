/*
 * Packs one of three deferred actions into a Runnable, where the kind code set at construction
 * picks which action run performs and how the three Object slots are cast. Kind 0 forwards a login
 * request and bundle to the custom-tab login handler. Kind 1 looks up a stored download for a
 * video and profile, reports it and reprocesses it. Every other kind forwards an activity and its
 * lifecycle data to the lifecycle handler. Each slot must hold the type its branch casts to, or
 * run throws ClassCastException.
 */
package app.support;

import android.app.Activity;
import android.os.Bundle;

import com.brightcove.player.model.Video;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.moengage.core.internal.lifecycle.ActivityLifecycleHandler;

public final class DispatchRunnable8 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order puts first before kind, which differs from the field order, so callers
     * must pass the target object, then the code, then the other two slots.
     */
    public DispatchRunnable8(final Object first, final int kind, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final CustomTabLoginMethodHandler handler = (CustomTabLoginMethodHandler) this.first;
                final LoginClient.Request request = (LoginClient.Request) this.second;
                final Bundle bundle = (Bundle) this.third;
                CustomTabLoginMethodHandler.a(handler, request, bundle);
                return;
            }
            case 1: {
                final OfflineAssetRepo repo = (OfflineAssetRepo) this.first;
                final Video video = (Video) this.second;
                final ProfileModel profile = (ProfileModel) this.third;
                // These Kotlin intrinsics throw at once if the repository or profile is null,
                // before any database work starts.
                Intrinsics.checkNotNullParameter(repo, "this$0");
                Intrinsics.checkNotNullParameter(profile, "$profile");
                final DownloadInfoDao dao = repo.database.assetDetailDao();
                final String id = video.getId();
                Intrinsics.checkNotNullExpressionValue(id, "it.id");
                // The lookup is keyed by both the video id and the profile's customer id, so a
                // download of the same video saved under another profile is not matched.
                final DownloadInfoModel download = dao.getDownload(id, profile.getCustomerId());
                // With no stored record for this pair, no event is sent and the video is not
                // processed.
                if (download != null) {
                    final EventSink eventSink = repo.eventSink;
                    // The analytics event is skipped when no sink is set, but processing below
                    // still runs.
                    if (eventSink != null) {
                        final String uid = download.getUid();
                        final String name = video.getName();
                        final String expiryDate = String.valueOf(video.getLicenseExpiryDate());
                        Intrinsics.checkNotNullExpressionValue(name, "name");
                        eventSink.send(new AnalyticsEvent5(name, uid, "Catalogue", expiryDate, 2));
                    }
                    repo.processVideo(video, false);
                }
                return;
            }
            // This branch catches every kind other than 0 and 1, for example 2 or -1, and all of
            // them are treated as lifecycle dispatches.
            default: {
                final ActivityLifecycleHandler handler = (ActivityLifecycleHandler) this.first;
                final Activity activity = (Activity) this.second;
                final ActivityLifecycleData activityLifecycleData = (ActivityLifecycleData) this.third;
                ActivityLifecycleHandler.a(handler, activity, activityLifecycleData);
            }
        }
    }
}
