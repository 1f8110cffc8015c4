/*
 * Routes callbacks from six interfaces (Brightcove events, a datatransport critical section, a
 * Play services task continuation, async inflation, Apsara player state and nested scrolling) to
 * one stored target object. Each instance pairs a target with a kind number. Each callback casts
 * the target to the one type it expects, so a dispatcher must be registered only for the callback
 * that matches its target, or the cast throws ClassCastException. onStateChanged and processEvent
 * branch on kind and do nothing for kinds they have no case for. The other four callbacks ignore
 * kind.
 */
package app.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;

import com.aliyun.player.IPlayer;
import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.concurrency.ConcurrencyClient;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveSeekBarController;
import com.brightcove.player.view.BaseVideoView;
import com.obvaria.app.util.PosterWithBadgeView;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeScaledItemEpoxyView;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity;
import com.telvazo.android.presentation.vod.state.ApsaraState;
import com.telvazo.common.R;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerSeekBar2;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat.ScrollToBottomTask;

import java.util.concurrent.CountDownLatch;

public final class CallbackDispatcher2 implements EventListener, SynchronizationGuard.CriticalSection,
    Continuation, androidx.asynclayoutinflater.view.AsyncLayoutInflater.OnInflateFinishedListener, IPlayer.OnStateChangedListener, NestedScrollView.OnScrollChangeListener {
  /**
   * Picks the branch in onStateChanged (case 10) and processEvent (cases 0 to 4 and 9). Any other
   * value makes both methods return without doing anything.
   */
  public final int kind;

  /**
   * Receiver of every callback. Each method casts it to the type it expects: EventStore,
   * CountDownLatch, RecordedPublicChat, LandscapeScaledItemEpoxyView, GoPlayVodActivity, or one of
   * the classes named in processEvent.
   */
  public final Object target;

  public CallbackDispatcher2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object execute() {
    // Runs as the guarded critical section and returns whatever cleanUp returns, so the target
    // must be an EventStore.
    return ((EventStore)this.target).cleanUp();
  }

  @Override
  public final Object then(Task task) {
    // The body of Crashlytics' own (private) continuation in Utils.awaitEvenIfOnMainThread.
    ((CountDownLatch)this.target).countDown();
    // Null is the continuation's result, so the only effect is the count-down. That releases
    // threads blocked in await once the latch count reaches zero.
    return null;
  }

  @Override
  public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    RecordedPublicChat recordedPublicChat = (RecordedPublicChat)this.target;
    int i = RecordedPublicChat.DEFAULT_VALUE;
    Intrinsics.checkNotNullParameter(recordedPublicChat, "this$0");
    long l = System.currentTimeMillis();
    // Throttles scroll handling: a ScrollToBottomTask is posted only if at least 500 ms have
    // passed since the last one, and it runs 500 ms later on the chat's handler. Example: with
    // lastEventTime 1000, a scroll at 1300 is dropped (300 < 500), while one at 1600 posts a task
    // and moves lastEventTime to 1600.
    if (l - recordedPublicChat.lastEventTime >= 500L) {
      recordedPublicChat.lastEventTime = l;
      recordedPublicChat.handler.postDelayed(new ScrollToBottomTask(recordedPublicChat), 500L);
    } 
  }

  @Override
  public final void onInflateFinished(View view, int resid, ViewGroup parent) {
    LandscapeScaledItemEpoxyView landscapeScaledItemEpoxyView = (LandscapeScaledItemEpoxyView)this.target;
    int i = LandscapeScaledItemEpoxyView.DEFAULT_POSITION;
    Intrinsics.checkNotNullParameter(landscapeScaledItemEpoxyView, "this$0");
    Intrinsics.checkNotNullParameter(view, "view");
    // With a null parent the inflated view stays detached, but the lookups below still search it.
    if (parent != null)
      parent.addView(view); 
    View posterView = view.findViewById(R.id.feed_poster_with_badge);
    // findViewById returns null when the layout lacks this id, and this check then throws rather
    // than storing a null poster.
    Intrinsics.checkNotNullExpressionValue(posterView, "view.findViewById(R.id.feed_poster_with_badge)");
    landscapeScaledItemEpoxyView.posterWithBadgeView = (PosterWithBadgeView)posterView;
    View imageView = landscapeScaledItemEpoxyView.posterWithBadgeView.findViewById(com.telvazo.android.R.id.feed_item_image);
    Intrinsics.checkNotNullExpressionValue(imageView, "posterWithBadgeView.find…yId(R.id.feed_item_image)");
    landscapeScaledItemEpoxyView.feedItemImage = (ImageView)imageView;
    // The flag is set last, after both view fields are assigned, so code reacting to it finds them
    // already set.
    landscapeScaledItemEpoxyView.getStateFlag().setValue(Boolean.TRUE);
  }

  @Override
  public final void onStateChanged(int state) {
    // Kind 10 expects the VOD activity; the other kind (an ApsaraMediaPlayerFragment of another
    // version) is in CallbackDispatcher2Copies.
    int i = this.kind;
    switch (i) {
      case 10: {
        Activity activity = (GoPlayVodActivity)this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LogHub.verbose("VideoPlayer -- " + state);
        if (state == ApsaraState.STARTED.getState()) {
          // Keep-screen-on is set when playback starts and cleared on pause or stop, and any
          // other state leaves it unchanged.
          activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (state == ApsaraState.PAUSED.getState()) {
          activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (state == ApsaraState.STOPPED.getState()) {
          activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        return;
      }
    }
  }

  @Override
  public final void processEvent(Event event) {
    int i = this.kind;
    // Kinds 0 to 4 hand the target and the event to a static method on the target's own class, and
    // nothing else happens here for them.
    switch (i) {
      case 0:
        ExoAdPlayer.c((ExoAdPlayer)this.target, event);
        return;
      case 1:
        Analytics.g((Analytics)this.target, event);
        return;
      case 2:
        ConcurrencyClient.h((ConcurrencyClient)this.target, event);
        return;
      case 3:
        BrightcoveSeekBarController.a((BrightcoveSeekBarController)this.target, event);
        return;
      case 4:
        BaseVideoView.l((BaseVideoView)this.target, event);
        return;
      case 9: {
        GoVideoPlayerFragment fragment = (GoVideoPlayerFragment)this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Kind 9 uses the video view only while neither flag is set on the fragment.
        if (!fragment.released && !fragment.detached) {
          fragment.videoView.isPlaying();
        }
        return;
      }
    }
  }
}
