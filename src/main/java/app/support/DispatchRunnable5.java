/*
 * Runnable that stores a kind code and two untyped objects. When run, it carries out the one
 * action chosen by that kind, casting target and argument to the types that kind expects. Kind 0
 * passes a download id to DownloadManager.e. Kind 1 reports a video's license expiry to the
 * offline repo's event sink. Kind 2 adds a live chat message to a messaging view model. Kind 4
 * adds a ticker text to a recorded event view model.
 */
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

public final class DispatchRunnable5 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds with no branch do nothing; those nothing in the app creates are in
        // DispatchRunnable5Copies.
        switch (this.kind) {
            case 0:
                DownloadManager.e((DownloadManager) this.target, (Long) this.argument);
                return;
            case 1:
                OfflineAssetRepo repo = (OfflineAssetRepo) this.target;
                Video video = (Video) this.argument;
                // Only the first stored download record for the video's id is used; when there is
                // none, no event is sent.
                DownloadInfoModel model = (DownloadInfoModel) kotlin.collections.CollectionsKt.firstOrNull(repo.database.downloadInfoDao().getByVideoId(video.getId()));
                if (model != null) {
                    EventSink sink = repo.getEventSink();
                    // The repo may have no event sink, in which case the lookup result is dropped.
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
                // The JSON is turned into a list item only while the view model reports its live
                // stream as flagged; otherwise it is ignored.
                if (viewModel.isLiveStreamFlagged()) {
                    Gson gson = viewModel.gson;
                    // The instanceof test holds for any non-null Gson, so parsing goes through New
                    // Relic's GsonInstrumentation wrapper rather than calling gson directly.
                    ChatMessage chatMessage = !(gson instanceof Gson) ? gson.fromJson(message, ChatMessage.class) : GsonInstrumentation.fromJson(gson, message, ChatMessage.class);
                    LiveChatMessageModel item = LiveMessageMapper.toMessageItem(chatMessage, viewModel.indexOf(chatMessage.getId()));
                    viewModel.getPublicMessages().add(item);
                    return;
                }
                return;
            case 4:
                // Kind 4 reverses the roles: the JSON object is the target and the view model is
                // the argument.
                JsonObject message3 = (JsonObject) this.target;
                RecordedEvent2ViewModel viewModel3 = (RecordedEvent2ViewModel) this.argument;
                // Gson's get returns null for an absent key, so a message without "msg" fails here
                // with a NullPointerException.
                String asString = message3.get("msg").getAsString();
                viewModel3.getNewsTickerList().getValue().add(asString);
                return;
        }
    }

    public DispatchRunnable5(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

}
