/*
 * Turns errors observed by the swipe host into UI reactions on SwipeHostActivity. An HTTP 404
 * replaces the current page with an error page keyed by the swipe argument's id and then reloads
 * data. Other HTTP failures show a dialog with the response's status message. Any other throwable
 * is reported as a missing connection.
 */
package com.telvazo.live.legacy.features.swipe;

import app.support.RunnableDispatcher;
import androidx.lifecycle.Observer;

import android.content.Context;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.errordetail.ErrorDetailFragment;
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument;

import kotlin.Pair;


import retrofit2.HttpException;

public final class SwipeErrorObserver<T> implements Observer {

    public final SwipeHostActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Throwable throwable = (Throwable) obj;
        if (throwable instanceof HttpException) {
            int iCode = ((HttpException) throwable).code();
            if (iCode == 404) {
                SwipeHostActivity swipeHostActivity = this.activity;
                String str = ErrorDetailFragment.Companion.getTAG();
                SwipeupArgument swipeupArgument = swipeHostActivity.getSwipeupArgument();
                // Falls back to ErrorDetailFragment's TAG when there is no swipe argument or it
                // has no id, so the error page always gets a non-null key.
                if (swipeupArgument != null) {
                    String id = swipeupArgument.getId();
                    if (id != null) {
                        str = id;
                    }
                }
                // The current page becomes the error page (RunnableDispatcher case 7), then the
                // next events load (addErrorNotFoundDetail's retrieveData).
                swipeHostActivity.runOnUiThread(new RunnableDispatcher(7, swipeHostActivity, str));
                // Called with null right after the page swap is handed to the UI thread.
                swipeHostActivity.retrieveData(null);
                return;
            }
            Context context = this.activity;
            HttpException exception = (HttpException) throwable;
            context.getClass();
            Pair pair;
            if (exception.code() == 404) {
                pair = new Pair(context.getString(R.string.event_not_found_title), context.getString(R.string.event_not_found_message));
            } else {
                // For codes other than 404, the title is fixed and the body is the exception's
                // message. For example, a 500 shows "HTTP Error" with the response's reason
                // phrase.
                pair = new Pair("HTTP Error", exception.message());
            }
            this.activity.showErrorDialog(pair);
            return;
        }
        // Any throwable that is not an HttpException, such as a timeout or a parsing error, lands
        // here and is shown as the no-internet dialog.
        SwipeHostActivity swipeHostActivity2 = this.activity;
        swipeHostActivity2.showErrorDialog(new Pair(swipeHostActivity2.getString(R.string.no_internet_dialog_title), this.activity.getString(R.string.no_internet_dialog_message)));
    }

    public SwipeErrorObserver(SwipeHostActivity swipeHostActivity) {
        this.activity = swipeHostActivity;
    }
}
