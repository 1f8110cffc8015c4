package com.telvazo.live.legacy.features.livestream.giftlist3

import androidx.work.WorkInfo
import com.telvazo.live.legacy.R

/**
 * The listener for the LiveData of the WorkInfo of the worker whose UUID
 * is emitted by the token list view model.
 * This listener is invoked every time the work info is updated
 * by work manager.
 *
 * The implementation shown below represents what to do
 * when work manager gives a certain work state.
 */
internal class WorkInfoObserver(
    private val fragment: VGTokenBottomSheetFragment,
) : (WorkInfo?) -> Unit {
    /**
     * Null work info is ignored.
     */
    override fun invoke(workInfo: WorkInfo?) {
        workInfo?.let { nonNullOfWorkInfo ->
            when (nonNullOfWorkInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    // On success the sheet is closed and its state reset through the fragment's
                    // shared helper.
                    VGTokenBottomSheetFragment.dismissAndReset(fragment)
                }

                WorkInfo.State.FAILED -> {
                    with(fragment) {
                        // The loader is hidden before the alert is shown, so a failure does not
                        // leave the spinner running.
                        binding.tokenListView.setLoaderVisible(false)
                        binding.tokenListView.showTokenAlert(
                            getString(R.string.pay_api_failure_message_go_to_worker),
                            ShowWorkerFailureMessage,
                        )
                    }
                }

                // ENQUEUED, BLOCKED and CANCELLED leave the UI as it is, so the loader keeps
                // whatever visibility RUNNING last gave it.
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
