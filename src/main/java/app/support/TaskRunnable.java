/*
 * Runs one of four deferred jobs chosen by kind, and each job reads owner, arg and extra as the
 * types it needs, so a mismatch throws ClassCastException. Kind 0 hands a context and an intent to
 * AFb1xSDK.a. Kind 1 reports an offline download to analytics, and kind 2 passes a user attribute
 * to a new UserAttributeHandler. Any other value calls NudgeView.a.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.internal.AFb1xSDK;
import com.brightcove.player.model.Video;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.moengage.core.internal.data.DataTrackingHandler;
import com.moengage.core.internal.data.userattributes.UserAttributeHandler;
import com.moengage.widgets.NudgeView;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Object extra;

    public TaskRunnable(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.arg = obj2;
        this.extra = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            AFb1xSDK.a((AFb1xSDK) this.owner, (Context) this.arg, (Intent) this.extra);
            return;
        }
        // Kind 1 skips both inner branches and falls through to the offline asset code below.
        if (i != 1) {
            if (i != 2) {
                NudgeView.a((SdkComponents) this.owner, (NudgeView) this.arg, (ModelFieldSetter) this.extra);
                return;
            } else {
                DataTrackingHandler handler = (DataTrackingHandler) this.owner;
                Context context = (Context) this.arg;
                UserAttribute attribute = (UserAttribute) this.extra;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(attribute, "$attribute");
                // A fresh handler is built from the DataTrackingHandler's field a on every run.
                SdkComponents sdkComponents = (SdkComponents) handler.a;
                new UserAttributeHandler(sdkComponents).b(context, attribute);
                return;
            }
        }
        OfflineAssetRepo offlineAssetRepo = (OfflineAssetRepo) this.owner;
        Video video = (Video) this.arg;
        ProfileModel profileModel = (ProfileModel) this.extra;
        Intrinsics.checkNotNullParameter(offlineAssetRepo, "this$0");
        Intrinsics.checkNotNullParameter(profileModel, "$profile");
        DownloadInfoDao dao = offlineAssetRepo.database.assetDetailDao();
        String id = video.getId();
        Intrinsics.checkNotNullExpressionValue(id, "it.id");
        // The download is looked up by the video id and the profile's customer id together.
        DownloadInfoModel model = dao.getDownload(id, profileModel.getCustomerId());
        // Nothing is tracked when no download record matches or when the repository has no event
        // sink.
        if (model != null) {
            EventSink eventSink = offlineAssetRepo.eventSink;
            if (eventSink != null) {
                String uid = model.getUid();
                String name = video.getName();
                String expiry = String.valueOf(video.getLicenseExpiryDate());
                Intrinsics.checkNotNullExpressionValue(name, "name");
                // The license expiry is sent in its string form, together with the video name, the
                // record's uid and the fixed label "Catalogue".
                eventSink.track(new AnalyticsEvent5(name, uid, "Catalogue", expiry, 2));
            }
        }
    }
}
