package com.telvazo.live.legacy.features.livestream.giftlist3

import androidx.work.WorkInfo
import com.telvazo.live.legacy.R

/**
 * These listeners below are triggered (or "executed")
 * with a value of "WorkInfo" when work manager updates
 * the value of this "WorkInfo".
 */
internal class PaymentWorkInfoObserver(
    private val fragment: VGTokenBottomSheetFragment,
) : (WorkInfo?) -> Unit {
    /**
     * Unlike WorkInfoObserver, this also drives the view model loading flag and skips the alert
     * for a pending purchase.
     */
    override fun invoke(workInfo: WorkInfo?) {
        // Loading stays true for every state except the finished ones: FAILED, SUCCEEDED and CANCELLED.
        workInfo?.let { info: WorkInfo ->
            with(fragment) {
                // loading while the work has not finished yet
                bottomSheetViewModel.isLoading.value =
                    !info.state.isFinished

                when (info.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        VGTokenBottomSheetFragment.dismissAndReset(this)
                    }

                    WorkInfo.State.FAILED -> {
                        with(this) {
                            binding.tokenListView.setLoaderVisible(false)
                            // Only the key's presence matters, not its value; on a pending
                            // purchase the loader is hidden and no alert appears.
                            if (!info.outputData.keyValueMap.containsKey("HAS_A_PENDING_PURCHASE")) {
                                binding.tokenListView.showTokenAlert(
                                    getString(R.string.pay_api_failure_message_go_to_worker),
                                    ShowPaymentFailureMessage,
                                )
                            }
                        }
                    }

                    WorkInfo.State.RUNNING -> {
                        fragment.binding.tokenListView.setLoaderVisible(true)
                    }

                    else -> {
                        // Do nothing for other states.
                    }
                }
            }
        }
    }
}
