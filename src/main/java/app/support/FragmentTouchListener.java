/*
 * One touch listener serves two fragments, chosen by type. Type 0 casts the fragment to
 * LiveStreamFragment, toggles its clean mode on a press and consumes every event. Any other type
 * casts it to LiveStreamHeaderFragment. On a press with stream data loaded, that branch dispatches
 * the stream's barcode id and sends an analytics event built from the stream data and the view
 * model's playback figures, then lets the event pass on.
 */
package app.support;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;
import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment;

public final class FragmentTouchListener implements View.OnTouchListener {
   /**
    * Picks the branch in onTouch; the fragment must be of the matching class, or the cast throws
    * ClassCastException.
    */
   public final int type;
   public final Fragment fragment;

   public FragmentTouchListener(Fragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch (this.type) {
         case 0: {
            LiveStreamFragment liveStreamFragment = (LiveStreamFragment) this.fragment;
            Intrinsics.checkNotNullParameter(liveStreamFragment, "this$0");
            Integer action;
            if (event != null) {
               action = event.getAction();
            } else {
               action = null;
            }

            // Only ACTION_DOWN toggles clean mode. Move, cancel, up and null events
            // change nothing.
            if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
               if ((action == null || action.intValue() != 2) && (action == null || action.intValue() != 3)
                     && action != null) {
                  action.intValue();
               }
            } else {
               liveStreamFragment.toggleCleanMode();
            }

            // Returning true consumes all events, including ones that changed nothing.
            return true;
         }
         default: {
            LiveStreamHeaderFragment headerFragment = (LiveStreamHeaderFragment) this.fragment;
            Intrinsics.checkNotNullParameter(headerFragment, "this$0");
            // Unlike type 0, this branch reads the action without a null check, so event must be
            // non-null.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
               FullStreamData data = headerFragment.getViewModel().getStreamData().getValue();
               if (data != null) {
                  StreamEventDispatcher.INSTANCE.dispatch(data.barcodeId);
                  String eventId = data.getEventId();
                  String title = data.getTitle();
                  String safeTitle = title == null ? "" : title;
                  // getTime is multiplied by 1000 to turn seconds into the milliseconds the
                  // formatter takes.
                  String createdDate = AppUtils2.formatDate(data.getTime() * 1000, IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )");
                  String performer = data.getPerformer().getName();
                  String barcodeId = data.barcodeId;
                  String userName = data.userName;
                  long position = headerFragment.getViewModel().getStreamTimestampSeconds();
                  int state = headerFragment.getViewModel().getStreamDurationSeconds();
                  String source = headerFragment.getViewModel().streamSessionIdOrEmpty();
                  String userId = AuthSession.getUserId();
                  String safeUserId = userId == null ? "" : userId;
                  // A missing title or user id becomes an empty string, and the event is dropped
                  // if no tracker is registered.
                  AnalyticsEvent8 analyticsEvent = new AnalyticsEvent8(state, position, eventId, safeTitle, createdDate, performer, barcodeId, userName, source, safeUserId);
                  EventSink sink = EventSink.getTracker();
                  if (sink != null) {
                     sink.track(analyticsEvent);
                  }
               }
            }

            // Returning false leaves the event for other handlers, even after tracking.
            return false;
         }
      }
   }
}
