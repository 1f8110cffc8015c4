/*
 * Volume provider that hands volume requests to a route controller by posting work rather than
 * handling them in the callback.
 */
package app.support;

import android.media.VolumeProvider;

public final class VolumeProviderAdapter
extends VolumeProvider {
    public final MediaRouteController provider;

    @Override
    public final void onAdjustVolume(int direction) {
        // The provider must be an h instance; both callbacks post an f or g object built from it
        // and the requested value.
        androidx.mediarouter.media.h controller = (androidx.mediarouter.media.h)this.provider;
        controller.g.this$0.i.post(new androidx.mediarouter.media.g(controller, direction));
    }

    @Override
    public final void onSetVolumeTo(int volume) {
        androidx.mediarouter.media.h controller = (androidx.mediarouter.media.h)this.provider;
        controller.g.this$0.i.post(new androidx.mediarouter.media.f(controller, volume));
    }

    public VolumeProviderAdapter(MediaRouteController mediaRouteController, int volumeControl, int maxVolume, int currentVolume) {
        // volumeControl, maxVolume and currentVolume go straight to VolumeProvider as its control
        // type, maximum volume and current volume.
        super(volumeControl, maxVolume, currentVolume);
        this.provider = mediaRouteController;
    }
}
