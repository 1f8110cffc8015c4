/*
 * Runnable holding a type code and two untyped arguments. run() dispatches on the code to one of
 * three jobs: loading watch details for a list of ids into a DetailsViewModel, handling a
 * group-join reply for a MessagingViewModel, or scrolling a ScrollView to a RadioButton. The
 * meaning and order of first and second depend on the code, and each case casts them, so a
 * mismatched pair throws ClassCastException. Any other code returns without doing anything.
 */
package app.support;

import app.support.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.lifecycle.LiveData;

import com.facebook.appevents.codeless.ViewIndexer;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvazo.android.data.models.video.WatchDetail;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class TaskRunnable5 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable5(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 4: {
                // Type 4: first is the view model and second is the id list.
                DetailsViewModel detailsViewModel = (DetailsViewModel) this.first;
                List ids = (List) this.second;
                Intrinsics.checkNotNullParameter(detailsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(ids, "$ids");
                WatchReportRepo watchHistoryRepo = detailsViewModel.watchHistoryRepo;
                // If Intrinsics.throwUninitializedPropertyAccessException returns, throw null still raises NullPointerException, so getByIds
                // never runs with an unset repository.
                if (watchHistoryRepo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("watchHistoryRepo");
                    throw null;
                }
                List<WatchDetail> watchDetails = watchHistoryRepo.database.watchDetailDao().findAllByUids(ids);
                ArrayList pairs = new ArrayList<>(CollectionUtils.sizeOrDefault(watchDetails, 10));
                for (WatchDetail detail : (Iterable<WatchDetail>) watchDetails) {
                    String uid = detail.getUid();
                    pairs.add(new Pair(uid, detail));
                }
                // The map is keyed by uid. If two details share a uid, toMap keeps the later one.
                Map detailsByUid = kotlin.collections.MapsKt.toMap(pairs);
                // The map, the list and the combined pair all come from one query result, so their
                // observers see the same data.
                detailsViewModel.watchDetailMapLiveData.post(detailsByUid);
                detailsViewModel.watchDetailListLiveData.post(watchDetails);
                detailsViewModel.zipPlayerData.post(new Pair<>(watchDetails, detailsByUid));
                return;
            }
            case 5: {
                // Type 5: first is the JSON reply and second is the view model, the reverse of
                // type 4's order.
                final JsonObject jsonObject = (JsonObject) this.first;
                final MessagingViewModel messagingViewModel = (MessagingViewModel) this.second;
                Intrinsics.checkNotNullParameter(jsonObject, "$message");
                Intrinsics.checkNotNullParameter(messagingViewModel, "this$0");
                String safeAsString = CommonUtils3.getAsStringOrNull(jsonObject.get("status"));
                // A missing status is compared as "". Only "ok" takes the success path.
                if (StringUtils.areEqual(safeAsString != null ? safeAsString : "", "ok")) {
                    // On success, any earlier error is cleared before the "group" member is parsed
                    // into a LiveGroupRoom.
                    messagingViewModel.getGroupCreateJoinErrorMessage().setValue(null);
                    Gson gson = messagingViewModel.gson;
                    LiveGroupRoom groupRoom = (!(gson instanceof Gson) ? gson.fromJson(jsonObject.get("group"), LiveGroupRoom.class) : GsonInstrumentation.fromJson(gson, jsonObject.get("group"), LiveGroupRoom.class));
                    // The participant count is published on every ok reply, including one for the
                    // room already shown.
                    messagingViewModel.getGroupParticipantCount().setValue(groupRoom.getParticipantCount());
                    LiveGroupRoom it = messagingViewModel.getGroupRoom().getValue();
                    // State is reset only when the reply names a different room id, or when no
                    // room is set yet. The room is replaced, pending and shown messages are
                    // cleared, the disclaimer goes back at index 0, groupMessagesReady drops to
                    // false, and the open-messages runnable is scheduled 3000 ms later.
                    if (!Intrinsics.areEqual(it != null ? it.getId() : null, groupRoom.getId())) {
                        LiveDataUtils.asMutable(messagingViewModel.getGroupRoom()).setValue(groupRoom);
                        messagingViewModel.getPendingGroupMessages().clear();
                        messagingViewModel.getGroupMessages().clear();
                        messagingViewModel.getGroupMessages().add(0, messagingViewModel.getDisclaimerModel());
                        messagingViewModel.groupMessagesReady = false;
                        messagingViewModel.mainHandler.postDelayed(messagingViewModel.getOpenGroupMessageTriggerRunnable(), 3000);
                    }
                    // Analytics is sent only when stream data is loaded and the shared event sink
                    // exists; a missing user id is sent as "", as in the create and recorded joins.
                    FullStreamData streamData = messagingViewModel.getStreamData().getValue();
                    if (streamData != null) {
                        String userId;
                        AnalyticsEvent14 analyticsEvent14 = new AnalyticsEvent14(streamData.getPerformer().getName(), streamData.getEventId(), streamData.barcodeId, messagingViewModel.chatTitle, groupRoom.getName(), (userId = AuthSession.getUserId()) == null ? "" : userId);
                        EventSink eventSink = MoEngageHelper.sharedState;
                        if (eventSink != null) {
                            eventSink.track(analyticsEvent14);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Failure path: the reply's msg text is shown, or "Failed to join room" when msg
                // is missing.
                MutableLiveValue<String> groupCreateJoinError = messagingViewModel.getGroupCreateJoinErrorMessage();
                String safeAsString2 = CommonUtils3.getAsStringOrNull(jsonObject.get("msg"));
                if (safeAsString2 == null) {
                    safeAsString2 = "Failed to join room";
                }
                groupCreateJoinError.setValue(safeAsString2);
                return;
            }
            case 7: {
                // Type 7: first is the binding and second is the RadioButton. getTop() is relative
                // to the button's parent.
                ScrollBinding scrollBinding = (ScrollBinding) this.first;
                View view = (RadioButton) this.second;
                Intrinsics.checkNotNullParameter(scrollBinding, "$bd");
                Intrinsics.checkNotNullParameter(view, "$view");
                scrollBinding.scrollView.scrollTo(0, view.getTop());
                return;
            }
        }
    }
}
