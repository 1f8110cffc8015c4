/*
 * Route-callback proxy that forwards presentation-display changes from the platform MediaRouter to
 * the wrapped callback, passing on only the route info.
 */
package app.support;

import android.media.MediaRouter;

public final class MediaRouteCallback<T extends RouteCallback> extends RouteCallbackProxy<T> {
    public MediaRouteCallback(T t) {
        super(t);
    }

    @Override
    public final void onRoutePresentationDisplayChanged(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
        ((RouteCallback) this.callback).onPresentationDisplayChanged(routeInfo);
    }
}
