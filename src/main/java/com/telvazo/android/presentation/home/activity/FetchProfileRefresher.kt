package com.telvazo.android.presentation.home.activity

class FetchProfileRefresher(
    private val activity: HomeActivity2,
) : () -> Unit {
    override fun invoke() {
        // While the token migrates, the shared view model shows the updating-system-data notice.
        activity.sharedViewModel.signalUpdatingSystemData()
    }
}
