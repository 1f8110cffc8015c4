/*
 * Watches a resource stream for the home activity. When an ERROR arrives with an API error
 * attached, it hands that error's code to the activity's access-token migration manager, together
 * with a FetchProfileRefresher built for the activity. Every other status is ignored.
 */
package com.telvazo.android.presentation.home.activity;

import app.support.ApiError;
import app.support.NullChecks;
import app.support.Resource;
import androidx.lifecycle.Observer;

import com.telvazo.android.data.models.network.Status;
import com.telvazo.android.presentation.home.manager.AccessTokenMigrateManager;

public final class AccessTokenStatusObserver<T> implements Observer {
    public final HomeActivity2 activity;

    public AccessTokenStatusObserver(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource it = (Resource) obj;
        Status status = it.status;
        switch (status) {
            case ERROR: {
                ApiError apiError = it.error;
                // An ERROR with no ApiError attached does nothing.
                if (apiError != null) {
                    int i = apiError.code;
                    HomeActivity2 activity = this.activity;
                    AccessTokenMigrateManager accessTokenMigrateManager = activity.accessTokenMigrateManager;
                    // The activity must have set its migration manager before any error arrives.
                    // If it has not, throwUninitialized is called, and the following throw null
                    // makes sure the branch ends in an exception.
                    if (accessTokenMigrateManager != null) {
                        accessTokenMigrateManager.migrate(i, new FetchProfileRefresher(activity));
                    } else {
                        NullChecks.throwUninitialized("accessTokenMigrateManager");
                        throw null;
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
