package app.support;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.moengage.core.internal.analytics.AnalyticsHandler;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.List;

/**
 * One Runnable for several small tasks. kind decides how target and argument are cast, so both
 * must match that kind's types or a ClassCastException follows.
 */
public final class DispatchRunnable5 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind outside 0 to 5 runs the log-saving branch.
        switch (this.kind) {
            case 0:
                DownloadManager.e((DownloadManager) this.target, (Long) this.argument);
                return;
            case 1:
                OfflineAssetRepo repo = (OfflineAssetRepo) this.target;
                Video video = (Video) this.argument;
                DownloadInfoModel model = (DownloadInfoModel) kotlin.collections.CollectionsKt.firstOrNull(repo.database.profileDao().getByVideoId(video.getId()));
                // No stored download for this video means no event is sent.
                if (model != null) {
                    EventSink sink = repo.getEventSink();
                    // The event is sent only when a sink is set.
                    if (sink != null) {
                        String uid = model.getUid();
                        String name = video.getName();
                        String valueOf = String.valueOf(video.getLicenseExpiryDate());
                        sink.send(new AnalyticsEvent15(name, uid, valueOf));
                    }
                }
                return;
            case 2:
                MessagingViewModel viewModel = (MessagingViewModel) this.target;
                JsonObject message = (JsonObject) this.argument;
                // Messages arriving while this check is false are dropped.
                if (viewModel.isLiveStreamFlagged()) {
                    Gson gson = viewModel.gson;
                    ChatMessage chatMessage = (ChatMessage) (!(gson instanceof Gson) ? gson.fromJson(message, ChatMessage.class) : GsonInstrumentation.fromJson(gson, message, ChatMessage.class));
                    // Position comes from the view model's index lookup for the message id.
                    LiveChatMessageModel item = LiveMessageMapper.toMessageItem(chatMessage, viewModel.indexOf(chatMessage.getId()));
                    viewModel.getPublicMessages().add(item);
                    return;
                }
                return;
            case 3:
                LiveStreamViewModel viewModel2 = (LiveStreamViewModel) this.target;
                JsonObject message2 = (JsonObject) this.argument;
                // Messages arriving while the event is inactive are dropped.
                if (viewModel2.isEventActive()) {
                    Gson gson2 = viewModel2.gson;
                    ChatMessage chatMessage2 = (ChatMessage) (!(gson2 instanceof Gson) ? gson2.fromJson(message2, ChatMessage.class) : GsonInstrumentation.fromJson(gson2, message2, ChatMessage.class));
                    LiveChatMessageModel item2 = LiveMessageMapper.toMessageItem(chatMessage2, viewModel2.indexOf(chatMessage2.getId()));
                    viewModel2.getPublicMessages().add(item2);
                    return;
                }
                return;
            case 4:
                // Here target is the message and argument the view model, the reverse of the other
                // kinds.
                JsonObject message3 = (JsonObject) this.target;
                RecordedEvent2ViewModel viewModel3 = (RecordedEvent2ViewModel) this.argument;
                // Requires a "msg" field; without it get returns null and getAsString throws.
                String asString = message3.get("msg").getAsString();
                ((ObservableArrayList) viewModel3.newsTickerList.getValue()).add(asString);
                return;
            case 5:
                AnalyticsHandler handler = (AnalyticsHandler) this.target;
                AnalyticsEvent3 event = (AnalyticsEvent3) this.argument;
                handler.e(event);
                return;
            default:
                LogSession session = (LogSession) this.target;
                List logs = (List) this.argument;
                // Any failure while saving logs is swallowed, so it never escapes run.
                try {
                    Context context = session.context;
                    SdkInstanceRegistry.getRepository(context, session.sdkComponents).saveLogs(logs);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    public DispatchRunnable5(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

}
