/*
 * Bundles one deferred action and its two arguments into a Runnable, and run() picks the action by
 * switching on type. Each case casts first and second to the types it expects and then makes its
 * call. The calls store download or watch records through a repository's database, add a chat
 * announcement to a view model, run a runnable and release a semaphore, or pass a context on. Case
 * 5 does more work than the others: it rebuilds an AssetDetail from a network response before
 * storing it.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.brightcove.player.model.Video;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.LoginLogger;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telvazo.android.data.models.details.AssetDetail;
import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.DetailSuperModel;
import com.telvazo.android.data.models.details.MediaDetail;
import com.telvazo.android.data.models.details.Poster;
import com.telvazo.android.data.models.video.WatchDetail;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.koushikdutta.async.AsyncServer;
import com.moengage.core.internal.CoreController;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;

import retrofit2.Response;

// Runs one of several deferred actions, chosen by type, on the two captured values.
public final class TaggedRunnable implements Runnable {

   /**
    * Selects the branch run() takes. Values 4 to 9 have their own case (0 to 3 stand in
    * TaggedRunnableLibraryCopies), and any other value, negatives included, falls to the default
    * branch.
    */
   public final int type;

   /**
    * Its real type depends on type and is only checked when run() casts it, so a mismatch shows up
    * as ClassCastException at run time, not at construction.
    */
   public final Object first;

   public final Object second;

    /**
     * Callers must pair type with arguments of the types that case casts to; nothing here checks
     * the pairing.
     */
    public TaggedRunnable(int type, Object first, Object second) {
        this.type = type;

        this.first = first;
        this.second = second;
    }

    /**
     * Fixes type to 8, with the semaphore in first and the runnable in second, the order case 8
     * casts them in.
     */
    public TaggedRunnable(Runnable runnable, Semaphore semaphore) {
        this.type = 8;

        this.first = semaphore;
        this.second = runnable;
    }

    @Override
    public final void run() {
        switch(type) {
        case 4:
            // Passes the repository and the video through unchanged to the companion helper.
            OfflineAssetRepo.Companion.observeDownloadInfo((OfflineAssetRepo)first, (Video)second);
            break;
        case 5:
        {
            Response<DetailSuperModel> response = (Response<DetailSuperModel>) first;
            OfflineAssetRepo offlineAssetRepo = (OfflineAssetRepo) second;

            Intrinsics.checkNotNullParameter(response, "$response");
            Intrinsics.checkNotNullParameter(offlineAssetRepo, "this$0");
            // A null body or null data makes this case store nothing.
            DetailSuperModel body = response.body();
            if (body != null) {
                DetailModel data = body.getData();
                if (data != null) {
                    AssetDetailSource source = offlineAssetRepo.database.assetDetailDao();

                    String uid = data.getUid();
                    // Only uid goes through a not-null check. Every other field below falls back
                    // to null, or to 0 for contentDuration, when mediaDetail or poster is absent.
                    Intrinsics.checkNotNull(uid);

                    // getMediaDetail() is called again for each field, and each field is checked
                    // against null on its own.
                    MediaDetail mediaDetail = data.getMediaDetail();
                    String title;
                    if(mediaDetail != null) {
                        title = mediaDetail.getTitle();
                    } else {
                        title = null;
                    }

                    MediaDetail mediaDetail2 = data.getMediaDetail();
                    List list;
                    if(mediaDetail2 != null) {
                        list = mediaDetail2.getGenre();
                    } else {
                        list = null;
                    }

                    MediaDetail mediaDetail3 = data.getMediaDetail();
                    String landscape;
                    if(mediaDetail3 != null) {
                        Poster poster = mediaDetail3.getPoster();
                        if(poster != null) {
                            landscape = poster.getLandscape();
                        } else {
                            landscape = null;
                        }
                    } else {
                        landscape = null;
                    }

                    MediaDetail mediaDetail4 = data.getMediaDetail();
                    String posterUrl;
                    if(mediaDetail4 != null) {
                        Poster poster2 = mediaDetail4.getPoster();
                        if(poster2 != null) {
                            posterUrl = poster2.getPoster();
                        } else {
                            posterUrl = null;
                        }
                    } else {
                        posterUrl = null;
                    }

                    // A Poster object is built even when both of its URLs are null.
                    Poster poster = new Poster(landscape, posterUrl);

                    MediaDetail mediaDetail5 = data.getMediaDetail();
                    String rating;
                    if(mediaDetail5 != null) {
                        rating = mediaDetail5.getRating();
                    } else {
                        rating = null;
                    }

                    MediaDetail mediaDetail6 = data.getMediaDetail();
                    String duration;
                    if(mediaDetail6 != null) {
                        duration = mediaDetail6.getDuration();
                    } else {
                        duration = null;
                    }

                    MediaDetail mediaDetail7 = data.getMediaDetail();
                    String productionYear;
                    if(mediaDetail7 != null) {
                        // The production year is converted to its decimal text; it stays null, not
                        // "0", when mediaDetail is missing.
                        productionYear = Integer.valueOf(mediaDetail7.getProductionYear()).toString();
                    } else {
                        productionYear = null;
                    }

                    MediaDetail mediaDetail8 = data.getMediaDetail();
                    long contentDuration;
                    if(mediaDetail8 != null) {
                        contentDuration = mediaDetail8.getContentDuration();
                    } else {
                        // A missing mediaDetail gives a duration of 0, not null, because this
                        // value is a primitive long.
                        contentDuration = 0;
                    }

                    // The fifth constructor argument is always null on this path.
                    AssetDetail assetDetail = new AssetDetail(uid, title, list, poster, null, rating, duration, productionYear, contentDuration);
                    // The record is passed to the DAO taken from the repository's database.
                    source.bindAssetDetail(assetDetail);
                }
            }
            break;
        }
        case 6:
        {
            // first must be the repository and second the watch detail, the order any creator of a
            // type-6 task has to use.
            WatchReportRepo watchReportRepo = (WatchReportRepo) first;
            WatchDetail watchDetail = (WatchDetail) second;

            Intrinsics.checkNotNullParameter(watchReportRepo, "this$0");
            Intrinsics.checkNotNullParameter(watchDetail, "$watchDetail");
            // The insert runs on whichever thread executes this runnable.
            watchReportRepo.database.watchDetailDao().insert(watchDetail);
            break;
        }
        case 7:
        {
            RecordedEvent2ViewModel viewModel = (RecordedEvent2ViewModel) first;
            LiveChatNewFollowerAnnounceModel followerAnnounce = (LiveChatNewFollowerAnnounceModel) second;

            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(followerAnnounce, "$chatModel");
            // The announcement is appended to the view model's public message list on the thread
            // that runs this task.
            viewModel.getPublicMessages().add(followerAnnounce);
            break;
        }
        case 8:
        {
            Runnable runnable = (Runnable) second;
            Semaphore semaphore = (Semaphore) first;
            // release() is reached only after run() returns normally; if run() throws, the
            // exception propagates and the semaphore is not released.
            runnable.run();
            semaphore.release();
            break;
        }
        case 9:
        {
            // This case only casts and passes the context on unchanged.
            CoreController coreController = (CoreController) first;
            Context context = (Context) second;

            Intrinsics.checkNotNullParameter(coreController, "this$0");
            Intrinsics.checkNotNullParameter(context, "$context");
            coreController.h.c(context);
            break;
        }
        default:
            // Any type not matched above lands here; second is cast to a_2 and first is passed on
            // untyped.
            com.moengage.richnotification.internal.a_2.a(first,
                    (com.moengage.richnotification.internal.a_2)second);
            break;
        }
    }
}
