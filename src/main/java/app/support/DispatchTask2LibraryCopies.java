package app.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.SessionEventsState;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.Collections;

/**
 * The types of DispatchTask2 that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (Room's query interceptor, the Facebook SDK's app-event queue, ExoPlayer's
 * video renderer dispatcher, firebase-perf's CPU gauge). The served libraries hold them (private
 * there), so this file stays out of the build (README).
 */
public final class DispatchTask2LibraryCopies implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchTask2LibraryCopies(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: {
                ((androidx.room.QueryInterceptorDatabase) this.first).getClass();
                Collections.emptyList();
                throw null;
            }
            case 1: {
                // Cases 1 to 3 only forward both arguments to a static helper.
                AppEventQueue.f(((AccessTokenAppIdPair) this.first), ((SessionEventsState) this.second));
                return;
            }
            case 2: {
                VideoRendererEventListener.EventDispatcher.h(((VideoRendererEventListener.EventDispatcher) this.first),
                        ((VideoSize) this.second));
                return;
            }
            case 3: {
                CpuGaugeCollector.a(((CpuGaugeCollector) this.first), ((Timer) this.second));
                return;
            }
        }
    }
}
