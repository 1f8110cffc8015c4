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
 * The kinds of DispatchRunnable5 that nothing in the app creates, moved out of it: copies of
 * MoEngage's private lambdas (its analytics handler and log saving; the SDK is not served) and
 * another version's live chat job on members this version's view model doesn't have
 * (isEventActive, a public gson; its own socket handler adds the messages). This file stays out of
 * the build (README).
 */
public final class DispatchRunnable5Copies implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable5Copies(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 3 and 5 runs the log-saving branch.
        switch (this.kind) {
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
}
