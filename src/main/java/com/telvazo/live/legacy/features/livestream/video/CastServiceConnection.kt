/*
 * Binds the live stream fragment to the cast service: on connect it gives the fragment the
 * service, shows the service's cast player in the player view and stops the local player; on
 * disconnect it clears the service.
 */
package com.telvazo.live.legacy.features.livestream.video

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.support.LogHub
import com.telvazo.live.legacy.service.CastService

class CastServiceConnection(private val fragment: LiveStreamVideoFragment) : ServiceConnection {
    /**
     * Set true on every connect callback, even when the binder is null.
     */
    var connected: Boolean = false

    override fun onServiceConnected(className: ComponentName, service: IBinder?) {
        LogHub.e("CastService connected")
        connected = true
        if (service == null) return
        fragment.castService = (service as? CastService.LocalBinder)?.getService()
        fragment.binding.playerView.player = (service as? CastService.LocalBinder)?.getService()?.castPlayer
        fragment.localPlayer?.stop()
    }

    override fun onServiceDisconnected(arg0: ComponentName) {
        LogHub.e("CastService disconnected")
        connected = false
        fragment.castService = null
    }

}
