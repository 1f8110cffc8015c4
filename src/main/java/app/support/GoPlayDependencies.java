/*
 * Injected holder that bundles the application object, the app database and the event sink so they
 * can be passed around as one constructor dependency.
 */
package app.support;

import com.telvazo.android.GoPlay;
import com.telvazo.android.data.db.GoPlayDB;

import javax.inject.Inject;

public final class GoPlayDependencies {
    public final GoPlay context;
    public final GoPlayDB database;
    public final EventSink goPlayEventsTracker;

    @Inject
    public GoPlayDependencies(GoPlay context, GoPlayDB database, EventSink goPlayEventsTracker) {
        this.context = context;
        this.database = database;
        this.goPlayEventsTracker = goPlayEventsTracker;
    }
}
