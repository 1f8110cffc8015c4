package app.support;

import androidx.lifecycle.Observer;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.errordetail.ErrorDetailFragment;
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;

import kotlin.Pair;

import retrofit2.HttpException;

/**
 * Routes errors for the event details screen. A 404 inside a SwipeHostActivity posts a
 * DispatchRunnable on the UI thread; in any other host it shows the event-not-found dialog. Any
 * other HttpException shows its message under the title "HTTP Error". Every other throwable gets
 * the no-internet dialog.
 */
public final class EventDetailsErrorObserver<T> implements Observer {
    public final EventDetailsAndWaitingRoomFragment fragment;

    public EventDetailsErrorObserver(EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment) {
        this.fragment = eventDetailsAndWaitingRoomFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a Throwable, or the cast throws ClassCastException. A null value
        // matches neither instanceof check, so it ends in the no-internet dialog.
        Throwable th = (Throwable) value;
        if (th instanceof HttpException) {
            HttpException httpException = (HttpException) th;
            if (httpException.code() == 404) {
                EventDetailsAndWaitingRoomFragment eventDetailsAndWaitingRoomFragment = this.fragment;
                FragmentActivity requireActivity = eventDetailsAndWaitingRoomFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // When the host is any other activity, a 404 falls through to the event-not-found
                // dialog below.
                if (requireActivity instanceof SwipeHostActivity) {
                    Activity activity = (SwipeHostActivity) requireActivity;
                    String tag = ErrorDetailFragment.Companion.getTAG();
                    activity.runOnUiThread(new RunnableDispatcher(7, activity, tag));
                    return;
                }
            }
        }
        if (th instanceof HttpException) {
            EventDetailsAndWaitingRoomFragment detailsFragment = this.fragment;
            HttpException httpError = (HttpException) th;
            Pair pair = (httpError.code() == 404) ? new Pair(detailsFragment.getString(R.string.event_not_found_title), detailsFragment.getString(R.string.event_not_found_message)) : new Pair("HTTP Error", httpError.message());
            EventDetailsAndWaitingRoomFragment.showErrorDialog(this.fragment, pair);
            return;
        }
        // Any failure that is not an HttpException is presented as a connectivity problem.
        EventDetailsAndWaitingRoomFragment target = this.fragment;
        EventDetailsAndWaitingRoomFragment.showErrorDialog(target, new Pair(target.getString(R.string.no_internet_dialog_title), this.fragment.getString(R.string.no_internet_dialog_message)));
    }
}
