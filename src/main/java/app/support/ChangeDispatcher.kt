/*
 * Routes LiveData emissions to one of four screens chosen by an integer type code, casting the
 * stored target and each value to the types that branch expects. Code 0 forwards login results,
 * code 1 adds a similar-items grid to a details fragment once, and code 2 redraws a tile's watch
 * progress. Every other code handles token-purchase work results for the live host activity. Each
 * branch casts target without checking it, so the caller must pair every code with the matching
 * target type.
 */
package app.support

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obvaria.asphalt.aloha.toast.ToastDuration
import com.obvaria.asphalt.aloha.toast.ToastLocation
import com.obvaria.asphalt.aloha.toast.showToast
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper
import com.telvazo.android.auth.ui.mergeAccount.AuthenticationLinkingAccountFragment
import com.telvazo.android.data.models.auth.goid.LoginResponse
import com.telvazo.android.data.models.main.container.Container
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import com.telvazo.android.presentation.home.adapter.epoxy.l3.ItemStandardEpoxyView
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livecontainer.LiveHostActivity
import java.util.ArrayList

/**
 * type is fixed at construction, so one instance always takes the same branch for every emission.
 */
class ChangeDispatcher(@JvmField val target: Any?, @JvmField val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // A null value is dropped. Otherwise it goes unchanged to the fragment's
            // loginObserver, and this branch adds no logic of its own.
            0 -> (value as Resource<LoginResponse>?)?.let { (target as AuthenticationLinkingAccountFragment).loginObserver.onChanged(it) }
            1 -> {
                val gpf = target as GoPlayDetailsFragment2
                val container: Container? = value as Container?
                container?.let {
                    // compareAndSet moves the flag from false to true only once, so a repeated
                    // emission cannot add the grid a second time. Nothing here resets the flag.
                    if(gpf.isDisclaimerShown.compareAndSet(false,true)) {
                        LogHub.info("Received similars data at fragment level $it")

                        val adapterContent = ArrayList<ContainerItem>()

                        // The layout is set to grid on the container object itself, so anything
                        // else holding that container also sees the new layout.
                        ContainerItem(it).also { item ->
                            it.layout = "grid"
                            adapterContent.add(item)
                        }

                        gpf.infoAdapter.registerFactories(ListUtils.createRenderers(adapterContent))
                        gpf.infoAdapter.appendItems(adapterContent)

                        // removeObservers(gpf) drops every observer this fragment registered on
                        // similarLiveData, so no later emission reaches it.
                        gpf.viewModel.similarLiveData.removeObservers(gpf)
                    }
                }
            }
            2 -> {
                val itemStandardEpoxyView = target as ItemStandardEpoxyView
                val watchDetail: WatchDetail? = value as WatchDetail?
                watchDetail?.let {
                    // watchedTill is parsed from a string. When it is null, the asset keeps its
                    // previous watchedDuration.
                    if (it.watchedTill != null) {
                        itemStandardEpoxyView.assetModel.asset.watchedDuration = Integer.parseInt(it.watchedTill)
                    }
                }
                // The percentage uses integer division, so 30 watched of 120 total gives 3000 /
                // 120 = 25. A total of 0 gives 0. This line and the ones below run even for a null
                // value, redrawing from the existing asset.
                itemStandardEpoxyView.progressBar.progress = itemStandardEpoxyView.assetModel.asset.run { if (totalDuration == 0) 0 else watchedDuration * 100 / totalDuration }
                // Remaining time is total minus watched, so 120 - 30 = 90 goes to formatDuration.
                val timeString: String = (itemStandardEpoxyView.assetModel.asset.totalDuration - itemStandardEpoxyView.assetModel.asset.watchedDuration).formatDuration()
                itemStandardEpoxyView.feedItemTitle?.text = timeString
            }
            else -> {
                val host = target as LiveHostActivity
                (value as WorkInfo?)?.let { workInfo ->
                    when (workInfo.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            // Each string in the array is parsed as one purchase history. If the
                            // array is missing, success does nothing.
                            val stringArray = workInfo.outputData.getStringArray("PURCHASE_TOKENS_TO_CONSUME")
                            stringArray?.let {
                                for (purchaseHistoryJson in it) {
                                    val history = host.gson.fromJson(purchaseHistoryJson, TokenPurchaseHistory::class.java)
                                    // This value shadows the observer argument. With a token value of
                                    // 100 and bonus 20 it is 120, the same sum the toast shows.
                                    val value = history.skuTokenValue + history.bonus
                                    val tokensBeforeConsumption: Long = value + 0L

                                    // The event is built either way, but it is tracked only when
                                    // the shared helper instance is non-null.
                                    AnalyticsEvent13(
                                        value,
                                        tokensBeforeConsumption,
                                        host.defaultGiftTitle,
                                        history.skuId,
                                        history.skuName,
                                        history.goPlayOrderId
                                    ).also { event -> MoEngageHelper.sharedState?.trackEvent(event) }

                                    // Consumption happens after tracking, once per purchase in the
                                    // array, with a toast for each one.
                                    host.tokenBillingClientLifecycle.consumePurchase(history.purchaseToken)

                                    showToast(
                                        ActivityThemeWrapper(host, R.style.AsphaltAloha_PinkThemeDark),
                                        ToastDuration.SHORT,
                                        String.format(host.getString(R.string.tokens_added_to_balance), history.skuTokenValue + history.bonus),
                                        toastLocation = ToastLocation.TOP
                                    )
                                }
                            }
                        }

                        WorkInfo.State.FAILED -> {
                            // Failure reads only one failed purchase string. When it is absent,
                            // the branch does nothing.
                            val failedConsumptionString = workInfo.outputData.getString("PURCHASE_TOKEN_FAILED_CONSUMPTION")
                            failedConsumptionString?.let {
                                val tokenPurchaseHistory = host.gson.fromJson(it, TokenPurchaseHistory::class.java)
                                // Tracked with the screen's default gift title as its source.
                                val bannerTitle = host.defaultGiftTitle
                                AnalyticsEvents.trackTokenConsumptionFailed(bannerTitle, tokenPurchaseHistory.goPlayOrderId, tokenPurchaseHistory.purchaseToken)
                                // The sync id is handed to the view model and its WorkInfo is
                                // observed with the host as owner, so that observation ends with
                                // the host's lifecycle.
                                val tokenSyncUUID = TokenSyncScheduler.enqueueTokenSyncWithRetry(host)
                                host.topUpTokenViewModel.notifyBackgroundWorkerUUIDToObserve(tokenSyncUUID)
                                WorkManager.getInstance(host.applicationContext).getWorkInfoByIdLiveData(tokenSyncUUID)
                                    .observe(host, StateChangeHandler(host, 3))
                            }
                        }
                        else -> {/* no op*/ }
                    }
                }
            }
        }
    }
}
