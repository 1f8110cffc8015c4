/*
 * Runs one task chosen by kind using the untyped first and second objects: ExoPlayer dispatcher
 * and Firebase image-download calls, an in-app open handler, a purchase-history save that also
 * emits an analytics event, and, for every other kind, a background sync across all registered SDK
 * instances. That sync waits for each instance's task to finish, schedules the next sync and
 * reports the job complete. The fields are final and set in the constructor, so each instance
 * repeats the same task. Kinds 9 and 3 check their arguments with Intrinsics before use, failing
 * fast with the parameter name.
 */
package app.support;

import android.app.job.JobParameters;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ObservableArrayList;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvazo.android.data.models.iap.PurchaseHistory;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.moengage.core.internal.SdkInstanceManager;
import com.moengage.core.internal.data.reports.ReportsHandler;
import com.moengage.inapp.internal.tasks.AppOpenHandler;
import com.moengage.pushamp.internal.BackgroundSyncManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

/**
 * The kinds of DispatchTask4 that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (ExoPlayer's DRM and video renderer event dispatchers, Firebase
 * Messaging's image download, a Room purchase-history write of another version's database,
 * MoEngage PushAmp's sync job, whose SDK is not served, and MoEngage in-app's app-open task on
 * SdkComponents, a copy of MoEngage internals that stays out). This file stays out of the build
 * (README).
 */
public final class DispatchTask4LibraryCopies implements Runnable {
    /**
     * Kinds 0 to 3 and 9 have their own cases; any other value takes the default branch, the
     * background sync job.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask4LibraryCopies(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Read once into locals so each case casts the same two objects to the types it expects.
        Object object = this.first;
        Object object2 = this.second;
        switch (this.kind) {
            case 9:
            {
                Context context = (Context)object;
                SdkComponents sdkComponents = (SdkComponents)object2;
                // Fails with an exception naming the parameter when either argument is null,
                // before the handler is built.
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(sdkComponents, "$sdkInstance");
                new AppOpenHandler(context, sdkComponents).b();
                return;
            }
            case 0:
                DrmSessionEventListener.EventDispatcher.b((DrmSessionEventListener.EventDispatcher) object, (DrmSessionEventListener) object2); break;
            case 1:
                VideoRendererEventListener.EventDispatcher.a((VideoRendererEventListener.EventDispatcher)object, (DecoderCounters)object2); break;
            case 2:
                ImageDownload.a((ImageDownload)object, (TaskCompletionSource)object2); break;
            case 3:
            {
                GoPlayDependencies goPlayDependencies = (GoPlayDependencies) object;
                List purchaseHistories = (List) object2;
                Intrinsics.checkNotNullParameter(goPlayDependencies, "this$0");
                Intrinsics.checkNotNullParameter(purchaseHistories, "$purchaseHistories");
                // The event is tracked only when the dependencies hold a tracker; the database
                // insert below happens either way.
                EventSink eventSink = goPlayDependencies.goPlayEventsTracker;
                if (eventSink != null) {
                    goPlayDependencies.context.getClass();
                    // A missing customer id is sent as an empty string, so the event never carries
                    // a null id.
                    String string = ProfileRepo.customerId;
                    if (string == null) {
                        string = "";
                    }
                    // The first purchase history supplies the item code and order id, so the list
                    // must hold at least one entry whenever a tracker is set; every entry is still
                    // inserted below.
                    String string2 = ((PurchaseHistory) purchaseHistories.get(0)).getItemCode();
                    String orderId = ((PurchaseHistory) purchaseHistories.get(0)).getOrderId();
                    eventSink.track(new AnalyticsEvent12(string, string2, orderId, 4));
                }
                PurchaseHistoryDao purchaseHistoryDao = goPlayDependencies.database.purchaseHistoryDao();
                // The whole list is written in one insertAll call, after the event has been
                // tracked.
                purchaseHistoryDao.insertAll(purchaseHistories);
                return;
            }
            default:
            {
                Context context = (Context) object;
                JobHolder jobHolder = (JobHolder) object2;
                Object syncManager = BackgroundSyncManager.INSTANCE;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(jobHolder, "$jobParameters");
                LinkedHashMap instances = SdkInstanceManager.instances;
                // The pool gets one thread per SDK instance but never fewer than five: three
                // instances give five threads, eight give eight.
                ExecutorService executorService = Executors.newFixedThreadPool(Math.max(instances.size(), 5));
                int size = instances.size();
                // The latch starts at the instance count and each SyncTask receives it, so the
                // await below returns only after every instance's task has counted down; with no
                // instances it starts at zero and await returns at once.
                CountDownLatch countDownLatch = new CountDownLatch(size);
                for (SdkComponents sdkComponents : (Collection<SdkComponents>) instances.values()) {
                    executorService.submit(new SyncTask(sdkComponents, 5, context, countDownLatch));
                }
                // Shutdown only stops new submissions; already submitted tasks still run, and
                // waiting for them is left to the latch.
                executorService.shutdown();
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    throw DispatchTask4LibraryCopies.<RuntimeException>sneakyThrow(e);
                }
                // The next sync is scheduled before the current job is reported complete.
                BackgroundSyncManager.INSTANCE.scheduleBackgroundSync(context);
                JobCompletionListener listener = (JobCompletionListener) jobHolder.listener;
                JobParameters jobParameters = (JobParameters) jobHolder.parameters;
                // The job parameters held in the holder are wrapped and handed to the listener as
                // the completion of this job.
                listener.jobComplete(new JobCompletion(jobParameters));
                return;
            }
        }
    }

    // Rethrows the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes as is, checked
        // or not; the RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }
}
