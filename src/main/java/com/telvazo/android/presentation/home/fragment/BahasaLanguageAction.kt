/*
 * Applies the language code it was built with: sets the context locale, saves the code through
 * ProfileRepo and the view model's planName, sends a TrackedEvent, then restarts the fragment.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.LocaleHelper
import app.support.TrackedEvent
import com.telvazo.android.data.repo.profile.ProfileRepo

internal class BahasaLanguageAction(
    private val homeFragment: HomeProfileFragment2,
    private val bahasa: String
) : Function0<Unit> {
    override fun invoke() {
        homeFragment.requireContext()?.apply {
            LocaleHelper.updateLocale(this, bahasa)
            // If profileViewModel is null, only the context locale changes, and the repo and
            // planName keep the old code.
            homeFragment.profileViewModel?.let { viewModel ->
                ProfileRepo.updateLocale(viewModel.profileRepo, bahasa)
                viewModel.planName.set(bahasa)
            }
            homeFragment.goPlayEventsTracker?.send(TrackedEvent(bahasa, 13))
            // Called last, after each of the steps above that stores the new code.
            homeFragment.restartAfterLanguageChange()
        }
    }

}
