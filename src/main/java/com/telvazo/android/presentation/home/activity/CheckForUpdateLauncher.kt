/*
 * Update-check callback that starts whatever activity the given intent describes, launched from
 * the home activity.
 */
package com.telvazo.android.presentation.home.activity

import android.content.Intent

class CheckForUpdateLauncher(
    private val activity: HomeActivity2,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
