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
 * Runs one of several fixed actions chosen by kind, passing first and second cast to that action's
 * types.
 */
public final class DispatchTask4 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;


    @Override
    public final void run() {
        Object object = this.first;
        Object object2 = this.second;
        // Any kind outside 0 to 9, negative ones included, runs the default branch.
        switch (this.kind) {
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
                Intrinsics.f(goPlayDependencies, "this$0");
                Intrinsics.f(purchaseHistories, "$purchaseHistories");
                // The tracker is optional; without it nothing is tracked but rows are still
                // stored.
                EventSink eventSink = goPlayDependencies.goPlayEventsTracker;
                if (eventSink != null) {
                    goPlayDependencies.context.getClass();
                    // A missing customer id is tracked as an empty string.
                    String string = ProfileRepo.customerId;
                    if (string == null) {
                        string = "";
                    }
                    // Only the first purchase is tracked, so the list must be non-empty whenever a
                    // tracker exists.
                    String string2 = ((PurchaseHistory) purchaseHistories.get(0)).getItemCode();
                    String orderId = ((PurchaseHistory) purchaseHistories.get(0)).getOrderId();
                    eventSink.track(new AnalyticsEvent12(string, string2, orderId, 4));
                }
                // Every purchase is inserted, tracker or not.
                PurchaseHistoryDao purchaseHistoryDao = goPlayDependencies.database.purchaseHistoryDao();
                purchaseHistoryDao.insertAll(purchaseHistories);
                return;
            }
            case 4:
            {
                MessagingViewModel messagingViewModel = (MessagingViewModel) object;
                LiveChatVGRecapModel liveChatVGRecapModel = (LiveChatVGRecapModel) object2;
                Intrinsics.f(messagingViewModel, "this$0");
                Intrinsics.f(liveChatVGRecapModel, "$chatModel");
                messagingViewModel.getPublicMessages().add(liveChatVGRecapModel);
                return;
            }
            case 5:
            {
                LiveStreamPrivateChat liveStreamPrivateChat = (LiveStreamPrivateChat) object;
                View view2 = (View) object2;
                int n = LiveStreamPrivateChat.defaultType;
                Intrinsics.f(liveStreamPrivateChat, "this$0");
                ChatListBinding chatListBinding = liveStreamPrivateChat.binding;
                if (chatListBinding == null) {
                    Intrinsics.m("binding");
                    throw null;
                }
                MyNestedScrollView myNestedScrollView = chatListBinding.inChatList.scrollerChatList;
                Intrinsics.e(myNestedScrollView, "binding.inChatList.scrollerChatList");
                // The scroll view must have at least one child. This is the content bottom of its
                // last child.
                int n2 = myNestedScrollView.getChildAt(myNestedScrollView.getChildCount() - 1).getBottom();
                int n3 = myNestedScrollView.getHeight();
                int n4 = myNestedScrollView.getScrollY();
                // Auto-scroll starts only near the bottom. Example: bottom 2000, scrollY 1200,
                // height 700 leaves 100 pixels; a 120-pixel view triggers it.
                if (n2 - (n4 + n3) <= view2.getHeight()) {
                    liveStreamPrivateChat.startAutoScroll();
                }
                return;
            }
            case 6:
            {
                LiveStreamVideoBinding binding = (LiveStreamVideoBinding) object;
                RadioButton radioButton = (RadioButton) object2;
                int n = LiveStreamVideoFragment.defaultType;
                Intrinsics.f(binding, "$bd");
                Intrinsics.f(radioButton, "$view");
                // Scrolls vertically so the radio button's top aligns with the top of the scroll
                // view.
                binding.scrollView.scrollTo(0, radioButton.getTop());
                return;
            }
            case 7:
            {
                JsonObject jsonObject = (JsonObject) object;
                RecordedEvent2ViewModel recordedEvent2ViewModel = (RecordedEvent2ViewModel) object2;
                Intrinsics.f(jsonObject, "$message");
                Intrinsics.f(recordedEvent2ViewModel, "this$0");
                // An ack message only lowers the viewer count and adds no shout.
                if (jsonObject.has("ack")) {
                    MutableLiveValue mutableLiveValue = LiveDataUtils.asMutable(recordedEvent2ViewModel.getViewerCountLive());
                    Integer n = (Integer) recordedEvent2ViewModel.getViewerCountLive().d();
                    if (n == null) {
                        n = 0;
                    }
                    // A null count is read as 0, and the result never drops below 0. Example: 1
                    // becomes 0, and 0 stays 0.
                    mutableLiveValue.setValue(Math.max(n - 1, 0));
                    return;
                }
                JsonElement jsonElement = jsonObject.get("frm");
                Intrinsics.e(jsonElement, "message[\"frm\"]");
                // Missing string values become empty strings.
                String fromStringOrNull = CommonUtils3.getAsStringOrNull(jsonElement);
                if (fromStringOrNull == null) {
                    fromStringOrNull = "";
                }
                JsonElement jsonElement2 = jsonObject.get("msg");
                Intrinsics.e(jsonElement2, "message[\"msg\"]");
                String string = CommonUtils3.getAsStringOrNull(jsonElement2);
                if (string == null) {
                    string = "";
                }
                // A shout is added when either the sender or the text is non-blank.
                if (!StringUtils.isBlank(fromStringOrNull) || !StringUtils.isBlank(string)) {
                    ((ObservableArrayList)recordedEvent2ViewModel.shoutList.getValue()).add(new Pair(fromStringOrNull, string));
                }
                return;
            }
            case 8:
            {
                ReportsHandler reportsHandler = (ReportsHandler)object;
                Context context = (Context)object2;
                Intrinsics.f(reportsHandler, "this$0");
                Intrinsics.f(context, "$context");
                reportsHandler.a(context);
                reportsHandler.c(context);
                return;
            }
            case 9:
            {
                Context context = (Context)object;
                SdkComponents sdkComponents = (SdkComponents)object2;
                Intrinsics.f(context, "$context");
                Intrinsics.f(sdkComponents, "$sdkInstance");
                new AppOpenHandler(context, sdkComponents).b();
                return;
            }
            default:
            {
                Context context = (Context) object;
                JobHolder jobHolder = (JobHolder) object2;
                Object syncManager = BackgroundSyncManager.INSTANCE;
                Intrinsics.f(context, "$context");
                Intrinsics.f(jobHolder, "$jobParameters");
                LinkedHashMap instances = SdkInstanceManager.b;
                // The pool has at least 5 threads, or one per instance when there are more.
                ExecutorService executorService = Executors.newFixedThreadPool(Math.max(instances.size(), 5));
                int size = instances.size();
                // One count per instance. With no instances the count is 0 and await returns at
                // once.
                CountDownLatch countDownLatch = new CountDownLatch(size);
                for (SdkComponents sdkComponents : (Collection<SdkComponents>) instances.values()) {
                    executorService.submit(new SyncTask(sdkComponents, 5, context, countDownLatch));
                }
                try {
                    // Blocks this thread until every sync task has counted down.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    // The interruption is rethrown unchanged as an undeclared checked exception.
                    throw DispatchTask4.<RuntimeException>sneakyThrow(e);
                }
                // Runs only after all instance syncs finish.
                BackgroundSyncManager.INSTANCE.scheduleBackgroundSync(context);
                JobCompletionListener listener = (JobCompletionListener) jobHolder.listener;
                JobParameters jobParameters = (JobParameters) jobHolder.parameters;
                // The job is reported complete with its original parameters.
                listener.jobComplete(new JobCompletion(jobParameters));
                return;
            }
        }
    }

    /**
     * kind selects the branch in run; first and second must match the types that branch casts to.
     */
    public DispatchTask4( int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Rethrows the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
