/*
 * Handles every LiveData emission through one Observer whose kind picks a handler, casting both
 * target and value to the types that handler expects. Season emissions start a single
 * asset-details request. WorkManager results for token purchases are tracked, consumed and
 * announced, and failures enqueue a retry that is then observed through the same handler. Other
 * kinds re-render feed items on any change, copy a profile into the view model's observable
 * fields, or show the home live list or its empty carousel.
 */
package app.support

import androidx.lifecycle.Observer
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obvaria.asphalt.aloha.toast.ToastDuration
import com.obvaria.asphalt.aloha.toast.ToastLocation
import com.obvaria.asphalt.aloha.toast.showToast
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper
import com.telvazo.agora.R
import com.telvazo.android.data.models.details.Seasons
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeThemeItemEpoxyView
import com.telvazo.android.presentation.home.adapter.epoxy.l3.PortraitBigItemEpoxyView
import com.telvazo.live.legacy.features.home.front.HomeFrontPageFragment
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment

/**
 * A kind that does not match the target's type throws ClassCastException on the first emission,
 * not at construction.
 */
class LiveDataObserver5(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val self = target as GoPlayDetailsFragment2
                val seasons = value as Seasons
                val viewModel = self.viewModel
                val seasonId = seasons.id
                // Request the season's asset details only once
                if (viewModel.seasonRequested.compareAndSet(false, true)) {
                    val repo = viewModel.detailFragmentRepo
                    // The call runs asynchronously, and DetailCallback receives the season id and
                    // repo to handle the response.
                    repo.service.getAssetDetails(seasonId).enqueue(DetailCallback(seasonId, repo))
                }
            }
            1 -> {
                val self = target as HomeActivity2
                val workInfo = value as WorkInfo?

                fun handle(workInfo: WorkInfo) {
                    when (workInfo.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            // getStringArray returns null when the key is absent, so a success
                            // without tokens does nothing.
                            val billingLib = workInfo.outputData.getStringArray("PURCHASE_TOKENS_TO_CONSUME")
                            billingLib?.let {
                                for (jsonRecord in billingLib) {
                                    // A null gson or an unparseable record yields null, and that
                                    // record is skipped.
                                    val purchaseRecord = self.gson?.fromJson(jsonRecord, TokenPurchaseHistory::class.java)

                                    purchaseRecord?.let {
                                        // For example, skuTokenValue 100 and bonus 20 give 120 for
                                        // both the event and the toast text, while adding 0L
                                        // produces a Long copy of that total.
                                        val totalCoin = purchaseRecord.skuTokenValue + purchaseRecord.bonus
                                        val purchaseEventDetails = AnalyticsEvent13(
                                            totalCoin,
                                            totalCoin + 0L,
                                            self.defaultTitle,
                                            purchaseRecord.skuId,
                                            purchaseRecord.skuName,
                                            purchaseRecord.goPlayOrderId
                                        )
                                        // Tracking is skipped while sharedState is null, but
                                        // consumption and the toast still happen.
                                        MoEngageHelper.sharedState?.track(purchaseEventDetails)
                                        self.tokenBillingClientLifecycle.consumePurchase(purchaseRecord.purchaseToken)

                                        showToast(
                                            ActivityThemeWrapper(self, R.style.AsphaltAloha_PinkThemeDark),
                                            duration = ToastDuration.SHORT,
                                            message = self.getString(com.telvazo.android.R.string.tokens_added_to_balance).format(purchaseRecord.skuTokenValue + purchaseRecord.bonus),
                                            toastLocation = ToastLocation.TOP,
                                        )
                                        // This runs once per record, so several records show
                                        // several toasts and token refreshes.
                                        self.sharedViewModel.refreshTokenInFragments()
                                        // The safe cast yields null when no fragment with that id
                                        // exists or it has another type, and then no reset
                                        // happens.
                                        val fragment = self.supportFragmentManager.findFragmentById(com.telvazo.common.R.id.vg_token_fragment) as? VGTokenBottomSheetFragment
                                        fragment?.resetViewModel()
                                    }
                                }
                            }
                        }
                        WorkInfo.State.FAILED -> {
                            val purchaseRecord = workInfo.outputData.getString("PURCHASE_TOKEN_FAILED_CONSUMPTION")
                            purchaseRecord?.let {

                                val tokenInfo = self.gson?.fromJson(purchaseRecord, TokenPurchaseHistory::class.java)
                                tokenInfo?.let {
                                    // The failure event is sent only if parsing works, but the
                                    // retry below runs whenever the failed-token string is
                                    // present.
                                    AnalyticsEvents.trackTokenConsumptionFailed(
                                        self.defaultTitle,
                                        tokenInfo.goPlayOrderId,
                                        tokenInfo.purchaseToken
                                    )
                                }

                                // Retry the token sync and follow the new work request
                                val uuid = TokenSyncScheduler.enqueueTokenSyncWithRetry(self)
                                self.tokenListViewModel.notifyBackgroundWorkerUUIDToObserve(uuid)
                                // Bound to the activity's lifecycle, this observer routes the
                                // retry's states through handle, so a retry that fails again
                                // schedules and observes another.
                                WorkManager.getInstance(self.applicationContext).getWorkInfoByIdLiveData(uuid).observe(self) {
                                    if (it == null) return@observe
                                    handle(it)
                                }
                            }
                        }
                        else -> {}
                    }
                }
                // A null WorkInfo is ignored.
                workInfo?.let(::handle)
            }
            2 -> {
                val self = target as LandscapeThemeItemEpoxyView
                // Whatever value arrives, each emission re-renders the item.
                val hdmiConnected = value as Boolean?
                self.renderFeedItem(self)
            }
            3 -> {
                val self = target as PortraitBigItemEpoxyView
                val hdmiConnected = value as Boolean?
                self.renderFeedItem()
            }
            4 -> {
                val self = target as AccountViewModel
                val profile = value as ProfileModel?
                self.endDate.set(profile?.userId)
                // When profile is null, each of these fields is set to null.
                self.subtitle.set(profile?.username)
                self.title.set(profile?.name)
                self.status.set(profile?.email)
                // GONE when the phone is null or empty, which includes a null profile.
                self.daysLeft.set(
                    if (profile?.phone.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                )
                self.message.set(profile?.phone)
                // orEmpty then ifEmpty turns both null and "" into "-", while "1990" is kept as
                // is.
                self.price.set(profile?.yob.orEmpty().ifEmpty { "-" })
                // Null or empty locale falls back to "id".
                self.planName.set(profile?.locale.orEmpty().ifEmpty { "id" })
                self.subscriptionEvents.value = profile?.subscription
                // Defaults apply when the profile or its subscription is null.
                self.activeValue = profile?.subscription?.subscriptionStatus ?: "INACTIVE"
                self.ignoreValue = profile?.subscription?.accessLevel ?: "IGNORE"
            }
            else -> {
                val self = target as HomeFrontPageFragment
                // The cast is to a non-null list, so a null emission throws here.
                val list = value as List<*>
                // These two visibilities are opposite, so exactly one of the list and the empty
                // carousel shows.
                self.binding.homeFrontPageLiveList.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                self.binding.homeFrontPageEmptyCarouselLayout.root.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                // Copying into a new ArrayList hands the adapter a new instance on every emission,
                // even when the source list object is reused.
                self.listAdapter.submitList(ArrayList(list))
                // The loading view hides on any emission, empty lists included.
                self.loadingAnimView.visibility = View.GONE
            }
        }
    }
}
