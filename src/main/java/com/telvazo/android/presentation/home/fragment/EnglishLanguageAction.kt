package com.telvazo.android.presentation.home.fragment

import app.support.LocaleHelper
import app.support.TrackedEvent
import com.telvazo.android.data.repo.profile.ProfileRepo

/**
 * Runs the same steps as BahasaLanguageAction with the English code: it sets the context locale,
 * saves the code through ProfileRepo and planName, sends a TrackedEvent and restarts.
 */
internal class EnglishLanguageAction(
    private val homeFragment: HomeProfileFragment2,
    private val english: String
) : Function0<Unit> {
    override fun invoke() {
        homeFragment.requireContext()?.apply {
            LocaleHelper.updateLocale(this, english)
            // With a null profileViewModel, only the context locale is updated and nothing is
            // saved.
            homeFragment.profileViewModel?.let { viewModel ->
                ProfileRepo.updateLocale(viewModel.profileRepo, english)
                viewModel.planName.set(english)
            }
            homeFragment.goPlayEventsTracker?.send(TrackedEvent(english, 13))
            // Runs after every step above that applies or saves the code.
            homeFragment.restartAfterLanguageChange()
        }
    }

}
