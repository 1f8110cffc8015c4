/*
 * Handles a profile-load result by restarting HomeActivity2 in a fresh task once the load settles,
 * on success and error alike; loading results are ignored.
 */
package com.telvazo.android.presentation.home.manager

import android.content.Intent
import app.support.Resource
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.presentation.home.activity.HomeActivity2

class HandleSuccessSignIn(private val manager: AccessTokenMigrateManager) :
    (Resource<ProfileModel>) -> Unit {
  override fun invoke(resource: Resource<ProfileModel>) {
    when (resource.status) {
      Status.SUCCESS,
      Status.ERROR -> {
        GoPlay.AppHolder.getInstance2().trackBeaconAppInit()
        val intent = Intent(manager.activity, HomeActivity2::class.java)
        // Together these flags clear the existing task, so the new HomeActivity2 is left with
        // nothing stacked below it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        manager.activity.startActivity(intent)
        manager.activity.finish()
        // Runs after finish so the fade animations replace the default transition.
        manager.activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
      }
      else -> {}
    }
  }
}
