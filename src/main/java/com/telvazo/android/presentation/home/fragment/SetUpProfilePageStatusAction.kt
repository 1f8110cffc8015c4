/*
 * Logs a verbose message when given any non-null status, whichever status it is; a null status
 * logs nothing.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.LogHub
import com.telvazo.android.data.models.network.Status

object SetUpProfilePageStatusAction : (Status?) -> Unit {
    override fun invoke(action: Status?) {
        if (action != null)
            LogHub.verbose("Profile updated successfully.")
    }
}
