package com.telvazo.live.legacy.features.livestream

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The co-host permission dialog's accept when the permissions are turned off: the app's system settings. */
class OpenAppSettingsAction(private val fragment: LiveStreamFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
        )
    }
}

/**
 * The co-host permission dialog's accept otherwise: asks for [permissions] with request code 101,
 * whose answer onRequestPermissionsResult handles.
 */
class RequestCohostPermissionsAction(
    private val fragment: LiveStreamFragment,
    private val permissions: Array<String>,
) : () -> Unit {
    override fun invoke() {
        fragment.liveStreamViewModel.isRequestingPermission = true
        fragment.requestPermissions(permissions, 101)
    }
}
