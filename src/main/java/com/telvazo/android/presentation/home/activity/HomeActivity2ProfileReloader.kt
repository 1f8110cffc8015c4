package com.telvazo.android.presentation.home.activity

/**
 * Adapts reloadProfileData to a () -> Unit callback.
 */
internal class HomeActivity2ProfileReloader(
    private val receiver: HomeActivity2
) : () -> Unit {
    override fun invoke() {
        reloadProfile()
    }

    fun reloadProfile() {
        receiver.reloadProfileData()
    }
}
