package app.support;

import android.content.Context;

/**
 * The application context, as the app module hands it out (ServiceFactory5); the download queue
 * binds its service with it.
 */
public final class AppContextHolder {
    public static Context context;

    public AppContextHolder(Context context) {
        AppContextHolder.context = context;
    }
}
