/*
 * Runs as a background WorkManager job that shows a reminder notification for an event and then
 * reports an analytics event. WorkerFactory creates each worker, and the constructor requires the
 * application context to implement ObjectProvider, keeping its source for later use. doWork reads
 * the event's details from the input data, builds an intent that opens LiveHomeActivity with the
 * deep link and event extras, and hands it to EventReminderNotificationDispatcher. It then sends
 * the analytics event through the service obtained from the stored component and reports success
 * once both steps return.
 */
package com.telvazo.eventreminder;

import app.support.AnalyticsEvent13;
import app.support.AppScope;
import app.support.AppUtils2;
import app.support.EventSink;
import app.support.Intrinsics;
import app.support.IsoDateFormats;
import app.support.ObjectProvider;
import app.support.ServiceComponent;
import app.support.WorkerCreator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvazo.common.notification.EventReminderNotificationDispatcher;
import com.telvazo.live.legacy.features.home.LiveHomeActivity;

import javax.inject.Inject;

public final class EventReminderWorker extends Worker {
    /**
     * Set once in the constructor and cast to ServiceComponent in doWork, so the source must also
     * be a ServiceComponent or doWork throws ClassCastException.
     */
    public AppScope analyticsComponent;

    public static final class WorkerFactory implements WorkerCreator {
        @Inject
        public WorkerFactory() {
        }

        @Override
        public final ListenableWorker createWorker(Context appContext, WorkerParameters params) {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            Intrinsics.checkNotNullParameter(params, "params");
            // Each call builds a new worker for the given context and parameters.
            return new EventReminderWorker(appContext, params);
        }
    }

    private static final Context requireAppContext(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        return appContext;
    }

    private static final WorkerParameters requireParams(WorkerParameters workerParams) {
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
        return workerParams;
    }

    @Inject
    public EventReminderWorker(final Context appContext, final WorkerParameters workerParams) {
        super(requireAppContext(appContext), requireParams(workerParams));
        // This check comes before the cast below, so a wrong context fails with a clear message
        // instead of a ClassCastException.
        if (!(appContext instanceof ObjectProvider)) {
            throw new IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider");
        }

        this.analyticsComponent = (((ObjectProvider) appContext).getSource());
    }

    @Override
    public final ListenableWorker.Result doWork() {

        String imagePreviewLandscape = getInputData().getString("IMAGE_PREVIEW_LANDSCAPE");
        String eventTitle = getInputData().getString("EVENT_TITLE");
        String deeplink = getInputData().getString("EVENT_DEEPLINK");
        String eid = getInputData().getString("EVENT_ID");
        String vid = getInputData().getString("VOUCHER_CODE");
        String bid = getInputData().getString("BARCODE_ID");
        // Defaults to 0 when the key is absent; that same 0 goes into the intent and is formatted
        // for analytics.
        long eventDateTime = getInputData().getLong("EVENT_DATE_TIME_STARTED_MILLIS", 0L);
        String userName = getInputData().getString("USER_NAME");
        String customerId = getInputData().getString("CUSTOMER_ID");
        String eventSource = getInputData().getString("EVENT_SOURCE");

        String notificationTitle = eventTitle != null ? (eventTitle) : (""); // if null then it will be empty
        imagePreviewLandscape = imagePreviewLandscape != null ? (imagePreviewLandscape) : (""); // if null then it will be empty

        // The intent gets the raw input values, so eid, vid, bid and the title may be null here;
        // the empty-string defaults for eid and the title are applied only later, for analytics.
        Intent intent = new Intent( getApplicationContext(), LiveHomeActivity.class );
        // Unlike the title and image, the deep link gets no default, so a missing link reaches
        // Uri.parse as null.
        intent.setData(Uri.parse(deeplink));
        intent.putExtra( "is_deep_link_flag", true );
        intent.putExtra( "eid", eid );
        intent.putExtra( "vid", vid );
        intent.putExtra( "bid", bid );

        intent.putExtra( "EVENT_TITLE", eventTitle);
        intent.putExtra( "EVENT_DATE_TIME_STARTED_MILLIS", eventDateTime);
        intent.putExtra( "IS_FROM_NOTIFICATION", true);
        // Starts the activity in a new task, as Android requires when launching from outside an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        EventReminderNotificationDispatcher.INSTANCE.showReminderNotifForEvent(
                notificationTitle,
                imagePreviewLandscape,
                intent,
                getApplicationContext());

        // Fetched on each run from the component stored at construction.
        EventSink evtAnalytics = ((ServiceComponent) analyticsComponent).getService();
        eid = (eid != null) ? eid : (""); // if null then it will be empty
        eventTitle = (eventTitle != null) ? eventTitle : (""); // if null then it will be empty
        String eventDTString = (AppUtils2.formatDate(eventDateTime, IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )"));
        userName = (userName != null) ? userName : (""); // if null then it will be empty
        customerId = (customerId != null) ? customerId : (""); // if null then it will be empty
        eventSource = (eventSource != null) ? eventSource : (""); // if null then it will be empty

        // vid and bid go only into the intent and are not part of the analytics event.
        evtAnalytics.send( new AnalyticsEvent13( eid, eventTitle, eventDTString, userName, customerId, eventSource, 0 ) );

        // There is no failure path: the job reports success whenever the two calls above return
        // without throwing, so WorkManager does not retry it.
        return new ListenableWorker.Result.Success();
    }

}
