package com.telvazo.android.presentation.home.activity

class FetchProfileRefresher(
    private val activity: HomeActivity2,
) : () -> Unit {
    override fun invoke() {
        // The refresh is left entirely to the shared view model.
        activity.sharedViewModel.refresh()
    }
}
