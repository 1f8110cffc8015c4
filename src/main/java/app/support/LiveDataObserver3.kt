/*
 * Routes LiveData changes to one of four handlers picked by kind. Each handler treats target as a
 * different screen object: a details view model, the home activity, a carousel item view or a home
 * tab fragment. The target is cast on every change, so pairing a kind with the wrong target type
 * throws ClassCastException. Kind 3, and any value other than 0 to 2, goes to the menu handler.
 */
package app.support

import androidx.lifecycle.Observer
import android.app.NotificationManager
import android.content.Context
import android.view.MenuItem
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveHeroCarouselItemEpoxyView
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2

class LiveDataObserver3(target: Any?, kind: Int) : Observer<Any?> {
    val target: Any?
    val kind: Int
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> onChanged0(value)
            1 -> onChanged1(value)
            2 -> onChanged2(value)
            else -> onChanged3(value)
        }
    }

    private fun onChanged0(value: Any?) {
        val viewModel = target as DetailsViewModel
        val item = value as AssetItem?
        if (item != null) {
            viewModel.asset.setValue(item)
        }
    }

    private fun onChanged1(value: Any?) {
        val activity = target as HomeActivity2
        val useCase = value as Resource<*>
        LogHub.verbose(" Logout API status : " + useCase.status)
        when (useCase.status) {
            // An error and a success both end in a full local logout; any other status does
            // nothing.
            Status.ERROR, Status.SUCCESS -> {
                LogHub.verbose("Logout done. Clear everything and show logout dialog")
                ProfileRepo.ProfileLogoutHelper.doLogout(activity).observe(activity, HomeProfileObserver<Any?>(activity))
                activity.socialLoginUtil.logout()
                activity.authViewModel.cancelIncompleteDownloads()
                // The stored session is removed here at once: the helper's clear runs on an io
                // thread and may come after the FCM token below is re-registered.
                activity.sharedPrefsUtils.preferences.edit().remove("refreshToken").remove("accessToken").apply()
                val mNotificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                mNotificationManager.cancelAll()
                // When getString yields null, an empty string is passed instead.
                GoPlay.getInstance().registerFcmToken(activity.sharedPrefsUtils.getString("accessToken") ?: "")
                activity.genreRecommendationViewModel.genreListState.value = null
            }
            else -> {
            }
        }
    }

    private fun onChanged2(value: Any?) {
        val item = target as LiveHeroCarouselItemEpoxyView
        // The value is ignored; any change simply re-renders the feed item.
        item.renderFeedItem()
    }

    private fun onChanged3(value: Any?) {
        val fragment = target as HomeTabFragment2
        val menuItem = value as MenuItem?
        if (menuItem!!.getItemId() == R.string.fragment_home) {
            fragment.bookshelfUtils.pageIndex.set(0)
        } else {
            fragment.bookshelfUtils.pageIndex.set(1)
        }
    }

    init {
        this.target = target
        this.kind = kind
    }
}
