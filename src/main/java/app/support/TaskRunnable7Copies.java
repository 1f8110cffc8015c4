package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.view.View;

import com.brightcove.player.view.BrightcoveSurfaceView;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

/**
 * The kinds of TaskRunnable7 that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (Brightcove's surface view, the Facebook SDK's app-events logger and
 * click listener, ExoPlayer's audio dispatcher, firebase-perf's memory gauge) and the legacy
 * MessagingPublicChat's scroll. This file stays out of the build (README).
 *
 * Runs one deferred call chosen by kind. target and argument must have the types that case casts
 * them to. Every kind outside 0 to 5 runs the live-stream message branch.
 */
public final class TaskRunnable7Copies implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public TaskRunnable7Copies(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                BrightcoveSurfaceView.a((BrightcoveSurfaceView) target, (SurfaceTexture) argument);
                return;
            case 1:
                Context ctx = (Context) target;
                AppEventsLoggerImpl.Companion.b(ctx, (AppEventsLoggerImpl) argument);
                return;
            case 2:
                String prefix = (String) target;
                String param = (String) argument;
                ViewOnClickListener.Companion.a(prefix, param);
                return;
            case 3:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) target;
                DecoderCounters decoderCounters = (DecoderCounters) argument;
                AudioRendererEventListener.EventDispatcher.j(eventDispatcher, decoderCounters);
                return;
            case 4:
                MemoryGaugeCollector memoryGaugeCollector = (MemoryGaugeCollector) target;
                Timer timer = (Timer) argument;
                MemoryGaugeCollector.b(memoryGaugeCollector, timer);
                return;
            case 5:
                MessagingPublicChat messagingPublicChat = (MessagingPublicChat) target;
                View viewChild = (View) argument;
                int initMarker = MessagingPublicChat.classInitMarker;
                NullChecks.checkParameter(messagingPublicChat, "this$0");
                MessagingPublicChatBinding binding = messagingPublicChat.binding;
                // A null binding throws through throwUninitialized. The explicit throw only ends
                // the branch for the compiler.
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                MyNestedScrollView myNestedScrollView = binding.scrollerChatList;
                NullChecks.checkExpression(myNestedScrollView, "binding.scrollerChatList");
                // Only follow new messages when the list is already scrolled close to the bottom
                if (myNestedScrollView.getChildAt(myNestedScrollView.getChildCount() - 1).getBottom() - (myNestedScrollView.getHeight() + myNestedScrollView.getScrollY()) <= viewChild.getHeight()) {
                    messagingPublicChat.startAutoScroll();
                    return;
                }
                return;
        }
    }
}
