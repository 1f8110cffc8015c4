/*
 * Dispatches LiveData emissions to one of several screens or view models, chosen by the type given
 * at construction, and casts both the target and the value to what that branch expects. Type 0
 * applies an ad-detail Resource to the details fragment, and type 1 hands a combined list's asset
 * to the details view model. Type 2 updates the home activity's language flag, type 3 re-renders a
 * live carousel item, and type 4 reacts to cast state. Any other type handles token-purchase
 * worker results. A mismatched target or value throws ClassCastException in the cast that opens
 * its branch.
 */
package app.support

import android.view.View
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obvaria.asphalt.aloha.toast.ToastDuration
import com.obvaria.asphalt.aloha.toast.ToastLocation
import com.obvaria.asphalt.aloha.toast.showToast
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper
import com.google.android.gms.cast.framework.CastState
import com.telvazo.android.data.models.details.AVODDetailSuperModel
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveCarouselItemEpoxyView
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
class DataObserver(val target: Any, val type: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                target as GoPlayDetailsFragment2
                data as Resource<*>
                // LOADING only logs, and the else branch does nothing for any other Status value.
                when (data.status) {
                    Status.LOADING -> {
                        LogHub.verbose("loading ad")
                    }

                    Status.SUCCESS -> {
                        try {
                            // first() throws NoSuchElementException on an empty list, and the
                            // catch below turns that into hiding the ad container. A null super
                            // model or null data list yields a null model, which leaves the
                            // container as it is.
                            val currentAdDetailSuperModel = data.data as AVODDetailSuperModel?
                            val model =
                                currentAdDetailSuperModel?.data?.first()
                            if (model != null) {
                                target.avodDetailModel = model
                                target.processAd()
                            }
                        } catch (nse: NoSuchElementException) {
                            LogHub.info("no data received for ads")
                            target.binding!!.detailHeaderInclude.adContainer.visibility = View.GONE
                        }
                    }

                    Status.ERROR -> {
                        LogHub.verbose(
                            "error fetching ad for : ${target.detailId}, ${data.error?.message}"
                        )
                        // An error hides the ad container in the same way an empty ad list does.
                        target.binding!!.detailHeaderInclude.adContainer.visibility = View.GONE
                    }

                    else -> {
                    }
                }
            }

            1 -> {
                target as DetailsViewModel
                data as ArrayList<*>
                LogHub.verbose("observed combined data")
                // The detail repo observer is removed before the asset is set, so later detail
                // emissions stop reaching it. The list needs at least two entries with an
                // AssetItem at index 1, or this branch throws.
                target.detailFragmentRepo.detailLiveData.removeObserver(target.detailRepoObserver)
                val assetItem = data[1] as AssetItem
                target.asset.setValue(assetItem)
            }

            2 -> {
                target as HomeActivity2
                data as ProfileModel?
                data?.locale?.let {
                    target.updateLanguageFlag(it)
                }
            }

            3 -> {
                target as LiveCarouselItemEpoxyView
                // The value is only type-checked: every emission, including null, leads to
                // renderFeedItem, while a non-Boolean value throws.
                data as Boolean?
                target.renderFeedItem()
            }

            4 -> {
                target as HomeTabFragment2
                // A null cast state throws here because it is cast to a non-null Int.
                data as Int
                LogHub.verbose("castState: " + CastState.toString(data))
                // Disconnected, no-device and connecting states all play locally. Only CONNECTED
                // starts casting, and any other value is only logged.
                if (data == CastState.NOT_CONNECTED || data == CastState.NO_DEVICES_AVAILABLE) {
                    target.playLocally()
                } else if (data == CastState.CONNECTING) {
                    LogHub.verbose("play locally, if connected will redirect itself")
                    target.playLocally()
                } else if (data == CastState.CONNECTED) {
                    LogHub.verbose("castToRemoteDevice")
                    // castStateObserver is detached before startCastVideo is called, so a repeated
                    // CONNECTED emission through that observer cannot start the cast a second
                    // time.
                    target.castStateLiveData.removeObserver(target.castStateObserver)
                    target.sharedViewModel.goPlayCastPlayerController.startCastVideo(
                        target.playAPIResult.data.videoID,
                        target.playAPIResult.data.uid,
                        target.mediaMetadata,
                        null,
                        "HomeScreen"
                    )
                }
            }

            else -> {
                target as SwipeHostActivity
                // A null WorkInfo is ignored, and only the SUCCEEDED and FAILED states act, so
                // enqueued or running updates change nothing.
                data as WorkInfo?
                data?.let { info ->
                    when (info.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            // Each string in this array is a JSON TokenPurchaseHistory. A missing
                            // or empty array does nothing.
                            info.outputData.getStringArray(
                                "PURCHASE_TOKENS_TO_CONSUME"
                            )?.let { purchaseHistory ->
                                if (purchaseHistory.isNotEmpty()) {
                                    purchaseHistory.forEach { tokenJson ->
                                        val token =
                                            target.gson.fromJson(
                                                tokenJson,
                                                TokenPurchaseHistory::class.java
                                            )

                                        // The credited amount is skuTokenValue plus bonus, for
                                        // example 100 + 20 = 120. It is passed to the event once
                                        // as is and once as a Long. If sharedState is null, the
                                        // event is not tracked, but consumption still proceeds.
                                        AnalyticsEvent13(
                                            token.skuTokenValue + token.bonus,
                                            (token.skuTokenValue + token.bonus).toLong(),
                                            target.defaultCategory,
                                            token.skuId,
                                            token.skuName,
                                            token.goPlayOrderId
                                        ).let { moEngageEvent ->
                                            MoEngageHelper.sharedState?.trackEvent(
                                                moEngageEvent
                                            )
                                        }
                                        // Each token is consumed, shown in its own toast and
                                        // followed by a reset of any VGTokenBottomSheetFragment at
                                        // vg_token_fragment. Several tokens therefore produce
                                        // several toasts and resets.
                                        target.tokenBillingClientLifecycle.consumePurchase(token.purchaseToken)
                                        showToast(
                                            ActivityThemeWrapper(
                                                target,
                                                R.style.AsphaltAloha_PinkThemeDark
                                            ),
                                            duration = ToastDuration.SHORT,
                                            message = target.getString(R.string.tokens_added_to_balance)
                                                .format(
                                                    token.skuTokenValue + token.bonus
                                                ),
                                            iconData = null,
                                            toastLocation = ToastLocation.TOP,
                                        )
                                        (target.supportFragmentManager.findFragmentById(R.id.vg_token_fragment) as? VGTokenBottomSheetFragment)?.resetViewModel()
                                    }
                                }
                            }
                        }

                        WorkInfo.State.FAILED -> {
                            val tokenJSON =
                                info.outputData.getString("PURCHASE_TOKEN_FAILED_CONSUMPTION")
                            // Only a single failed token is read. When the key is missing, nothing
                            // is tracked or rescheduled.
                            tokenJSON?.let { token ->
                                val tokenPurchase =
                                    target.gson.fromJson(
                                        token,
                                        TokenPurchaseHistory::class.java
                                    )
                                // Tracked with the screen's default category as its source.
                                AnalyticsEvents.trackTokenConsumptionFailed(
                                    target.defaultCategory,
                                    tokenPurchase.goPlayOrderId,
                                    tokenPurchase.purchaseToken,
                                )
                                // A failure enqueues a retrying token sync. Its work id is passed
                                // to the top-up view model and also observed here with a
                                // StateChangeHandler of type 4, tied to the activity's lifecycle.
                                TokenSyncScheduler.enqueueTokenSyncWithRetry(target).let { workId ->
                                    target.topUpViewModel.notifyBackgroundWorkerUUIDToObserve(workId)
                                    WorkManager.getInstance(target.applicationContext)
                                        .getWorkInfoByIdLiveData(workId)
                                        .observe(target, StateChangeHandler(target, 4))
                                }
                            }
                        }

                        else -> { /* ignore other state*/
                        }
                    }
                }
            }
        }
    }
}
