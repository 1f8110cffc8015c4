/*
 * Dispatches player callbacks to the decoder or fragment held as target. releaseOutputBuffer
 * returns a subtitle buffer to its decoder. onStateChanged keeps an Apsara player fragment's
 * screen-on flag, play button, controller and completion callbacks in step with the player state.
 * processEvent hides a Brightcove fragment's loader image, reports completion as false and shows
 * the pause icon. Each switch has only a default branch, so kind does not change behaviour here,
 * and only the target's runtime type must match the callback invoked.
 */
package app.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

/**
 * The callbacks of CallbackDispatcher2 that nothing in the app creates, moved out of it: a copy of
 * ExoPlayer's private subtitle-buffer release and another version's player callbacks on members
 * this version's Apsara and Brightcove fragments don't have (their own listeners do that work).
 * This file stays out of the build (README).
 */
public final class CallbackDispatcher2Copies implements EventListener, OutputBuffer.Owner, IPlayer.OnStateChangedListener {
  /**
   * Each switch reads this, but with only default branches every value takes the same path.
   */
  public final int kind;

  /**
   * Must be a SimpleSubtitleDecoder, ApsaraMediaPlayerFragment or BrightcoveMediaPlayerFragment,
   * matching the callback the player calls; any other type fails with a ClassCastException.
   */
  public final Object target;

  public CallbackDispatcher2Copies(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * The buffer must be a SubtitleOutputBuffer, since it is cast before the decoder takes it back.
   */
  @Override
  public final void releaseOutputBuffer(OutputBuffer paramOutputBuffer) {
    ((SimpleSubtitleDecoder)this.target).releaseOutputBuffer((SubtitleOutputBuffer)paramOutputBuffer);
  }

  @Override
  public final void onStateChanged(int state) {
    switch (this.kind) {
      default: {
        ApsaraMediaPlayerFragment fragment = (ApsaraMediaPlayerFragment)this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // State 3 is the only state counted as playing; every other state, including 5 and 6
        // below, counts as not playing.
        fragment.playing = state == 3;
        // The window is touched only while the fragment is added, because requireActivity throws
        // otherwise. Flag 128 keeps the screen on while playing and is cleared in every other
        // state.
        if (fragment.isAdded()) {
          Window window = fragment.requireActivity().getWindow();
          if (fragment.playing) {
            window.addFlags(128);
          } else {
            window.clearFlags(128);
          }
        }
        // The binding must be non-null here, so a state change arriving after the view is
        // destroyed throws.
        ApsaraMediaPlayerBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        ApsaraMediaPlayerSeekBar2 seekBar = binding.mediaController;
        // The button shows pause while playing and the circled play icon in any other state.
        if (state == 3) {
          seekBar.playPauseButton.setImageResource(com.telvazo.live.legacy.R.drawable.ic_multimedia_16_pause);
        } else {
          seekBar.playPauseButton.setImageResource(com.telvazo.live.legacy.R.drawable.ic_multimedia_16_play_circled);
        }
        fragment.refreshControls();
        ApsaraMediaPlayerBinding controllerBinding = fragment.binding;
        Intrinsics.checkNotNull(controllerBinding);
        // The inner controller layout is made transparent on every state change, after
        // refreshControls has run.
        View controller = controllerBinding.mediaController;
        controller.findViewById(com.telvazo.live.legacy.R.id.actual_controller_layout)
            .setBackgroundColor(androidx.core.content.ContextCompat.getColor(controller.getContext(),
            com.telvazo.live.legacy.R.color.transparent));
        // State 3 clears the completed flag and reports false, 5 runs the stop callback, 6 marks
        // completion, and any other state changes nothing further.
        if (state != 3) {
          if (state != 5) {
            if (state == 6) {
              ApsaraMediaPlayerBinding completedBinding = fragment.binding;
              Intrinsics.checkNotNull(completedBinding);
              View mediaController = completedBinding.mediaController;
              Intrinsics.checkNotNullExpressionValue(mediaController, "binding.mediaController");
              // Visibility 0 shows the controller, so the read just below sees it visible and
              // toggleCleanMode receives false when playback ends.
              mediaController.setVisibility(0);
              kotlin.jvm.functions.Function1 toggleCleanMode = fragment.toggleCleanMode;
              // Each callback field must be set on the fragment before the player reports a state;
              // an unset one throws UninitializedPropertyAccessException.
              if (toggleCleanMode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toggleCleanMode");
                throw null;
              }
              ApsaraMediaPlayerBinding visibilityBinding = fragment.binding;
              Intrinsics.checkNotNull(visibilityBinding);
              View visibleController = visibilityBinding.mediaController;
              Intrinsics.checkNotNullExpressionValue(visibleController, "binding.mediaController");
              toggleCleanMode.invoke(!(visibleController.getVisibility() == 0));
              // videoCompleted is set before notifyVideoComplete receives true, so a listener that
              // reads it sees the ended state.
              fragment.videoCompleted = true;
              kotlin.jvm.functions.Function1 notifyVideoComplete = fragment.notifyVideoComplete;
              if (notifyVideoComplete == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notifyVideoComplete");
                throw null;
              }
              notifyVideoComplete.invoke(Boolean.TRUE);
            }
          } else {
            // State 5 only runs the stop callback; videoCompleted and the completion listener stay
            // as they were.
            kotlin.jvm.functions.Function0<kotlin.Unit> videoStopCallback = fragment.videoStopCallback;
            if (videoStopCallback == null) {
              Intrinsics.throwUninitializedPropertyAccessException("videoStopCallback");
              throw null;
            }
            videoStopCallback.invoke();
          }
        } else {
          // Going back to playing clears the completion and tells the listener false, undoing an
          // earlier state 6.
          fragment.videoCompleted = false;
          kotlin.jvm.functions.Function1 notifyVideoComplete = fragment.notifyVideoComplete;
          if (notifyVideoComplete == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notifyVideoComplete");
            throw null;
          }
          notifyVideoComplete.invoke(Boolean.FALSE);
        }
        return;
      }
    }
  }

  @Override
  public final void processEvent(Event event) {
    switch (this.kind) {
      default: {
        // Every event this listener receives takes the same path; the event itself is never read.
        BrightcoveMediaPlayerFragment fragment = (BrightcoveMediaPlayerFragment)this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.functions.Function1 setShowLoaderImage = fragment.setShowLoaderImage;
        if (setShowLoaderImage == null) {
          Intrinsics.throwUninitializedPropertyAccessException("setShowLoaderImage");
          throw null;
        }
        Boolean value = Boolean.FALSE;
        // The same FALSE goes to both callbacks, so the loader image is hidden and completion is
        // reported as not reached.
        setShowLoaderImage.invoke(value);
        kotlin.jvm.functions.Function1 notifyVideoComplete = fragment.notifyVideoComplete;
        if (notifyVideoComplete == null) {
          Intrinsics.throwUninitializedPropertyAccessException("notifyVideoComplete");
          throw null;
        }
        notifyVideoComplete.invoke(value);
        // The pause icon is set only when the controller view holds a btnPlayPause; a controller
        // without one is left alone.
        AppCompatImageButton button = (AppCompatImageButton)fragment.getControllerView()
            .findViewById(com.telvazo.live.legacy.R.id.btnPlayPause);
        if (button != null) {
          button.setImageResource(com.telvazo.live.legacy.R.drawable.ic_multimedia_16_pause);
        }
        return;
      }
    }
  }
}
