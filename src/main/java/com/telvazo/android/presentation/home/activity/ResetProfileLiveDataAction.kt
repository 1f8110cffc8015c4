/*
 * Callable action that delegates to the activity's companion profile live-data reset.
 */
package com.telvazo.android.presentation.home.activity

class ResetProfileLiveDataAction(
    private val receiver: HomeActivity2,
) : () -> Unit {
    override fun invoke() {
        HomeActivity2.resetProfileLiveData(receiver)
    }
}
