/*
 * Routes LiveData changes to one of several screens or view models. The integer kind given at
 * construction picks the branch, and that branch casts owner and the incoming value without
 * checks, so a kind paired with the wrong owner fails with a ClassCastException on the first
 * change. Kind 0 can show the in-app update snackbar. Kind 1 drives the home tab's loader, feed,
 * retry and empty views from a resource status. Kinds 2 and 3 forward values into view model
 * LiveData, and kind 4 reacts to a purchase-token WorkManager job. Any other kind handles a live
 * stream report id. The observer keeps no state of its own, and every effect goes through the
 * owner.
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
import com.telvazo.android.common.customview.EmptyFeedView
import com.telvazo.android.data.models.main.container.Container
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2
import com.telvazo.android.presentation.token.activity.TokenActivity
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment

/**
 * One class serves unrelated observers, so kind alone decides what owner must be and what type
 * each emitted value must have.
 */
class LiveDataObserver2(private val owner : Any, private val kind : Int) : Observer<Any?>{

    /**
     * When registered with observe, LiveData calls this on the main thread, so the views and
     * toasts touched below are updated from the right thread.
     */
    override fun onChanged(t: Any?) {
        when(kind){
            0->{
                (owner as HomeActivity2).also {
                    // The nullable cast lets a null value pass, and null counts as false, so only
                    // an explicit true shows the snackbar.
                    if(t as Boolean? == true)
                        it.showInAppUpdateSnackbar()
                }
            }
            1->{
                (owner as HomeTabFragment2).also { fragment->
                    val response = t as Resource<Container>?
                    response?.let {
                        // A null resource is dropped by the let above; only LOADING, ERROR and
                        // SUCCESS act, and any other status falls into the empty else branch.
                        when(response.status){
                            Status.LOADING -> {
                                // LOADING that already carries data renders it at once and hides
                                // the loader instead of showing it, so content stays on screen
                                // while a newer load runs.
                                if(response.data == null){
                                    fragment.showLoader()
                                }else{
                                    fragment.hideLoader()
                                    fragment.renderFeed(response.data, fragment.tabKey)
                                }
                            }
                            // Every error path hides the loader first, then prefers rendering
                            // whatever data came with the error and shows the retry view only when
                            // there is none.
                            Status.ERROR -> {
                                fragment.hideLoader()
                                val error = response.error
                                // Without an error object, tracking happens only when data was
                                // rendered, with the fixed code 99 at both levels; with no data
                                // the retry view appears and nothing is tracked.
                                if(error == null){
                                    if(response.data!=null){
                                        fragment.renderFeed(response.data, fragment.tabKey)
                                        fragment.goPlayEventsTracker.track(
                                            AnalyticsEvent14(
                                                "99", "Something went wrong", "99", "Something went wrong", 0
                                            )
                                        )
                                    }else{
                                        fragment.showRetryView()
                                    }
                                }else{
                                    // With an error but no API error list, the event is tracked
                                    // only when there is no data to show, pairing the error's own
                                    // code and message with the fixed 99 fallback.
                                    val apiErrors = error.apiError
                                    if(apiErrors == null){
                                        if(response.data!=null){
                                            fragment.renderFeed(response.data, fragment.tabKey)
                                        }else{
                                            fragment.goPlayEventsTracker.track(
                                                AnalyticsEvent14(
                                                    error.code.toString(), error.message, "99", "Something went wrong", 0
                                                )
                                            )
                                            fragment.showRetryView()
                                        }
                                    }else{
                                        // Expects at least one entry in errors and reads only the
                                        // first one; in this branch the event is tracked whether
                                        // or not data is rendered.
                                        val errorCode = apiErrors.errors[0].code
                                        val errorMessage=apiErrors.errors[0].message
                                        apiErrors.errors[0].code

                                        if(response.data!=null){
                                            fragment.renderFeed(response.data, fragment.tabKey)
                                        }else{
                                            fragment.showRetryView()
                                        }

                                        fragment.goPlayEventsTracker.track(
                                            AnalyticsEvent14(
                                                error.code.toString(), error.message, errorCode, errorMessage, 0
                                            )
                                        )
                                    }
                                }

                            }
                            Status.SUCCESS -> {
                                // SUCCESS with null data only hides the loader, leaving the list
                                // and errorContainer as they were.
                                fragment.hideLoader()

                                response.data?.let {
                                    //tracking
                                        if(!fragment.screenLoadLogged) {
                                            fragment.goPlayEventsTracker.track(
                                                NamedAnalyticsEvent("LoadHomeScreen", LinkedHashMap<String, Any>(), true, 108)
                                            )
                                        }

                                        // DataModelUtils converts the container only to test for
                                        // items, and renderFeed still gets the raw container. A
                                        // non-empty result shows the list and clears any empty
                                        // view left in errorContainer.
                                        if(DataModelUtils().from(it).isNotEmpty()){
                                            fragment.binding?.run {
                                                homeMainList?. visibility = View.VISIBLE
                                                errorContainer?.run {
                                                    removeAllViews()
                                                    visibility = View.GONE
                                                }
                                            }

                                        fragment.renderFeed(it, fragment.tabKey)

                                        }else{

                                            // On an empty result the list is hidden and
                                            // errorContainer is rebuilt from scratch, so repeated
                                            // empty updates never stack several empty views.
                                            fragment.binding?.run {
                                                homeMainList?.visibility = View.GONE
                                                errorContainer?.run {
                                                    removeAllViews()

                                                    //Empty View
                                                    if(fragment.tabObject?.query == "live"){
                                                            // A tab whose query is "live" gets the EmptyFeedView
                                                            // built with the extra 0 argument; every other tab,
                                                            // including one with a null tabObject, uses the
                                                            // one-argument constructor.
                                                            addView(EmptyFeedView(
                                                                fragment.requireContext(),
                                                                0
                                                            ))
                                                    }else{
                                                            addView(EmptyFeedView(
                                                                fragment.requireContext()
                                                            ))
                                                    }

                                                    visibility = View.VISIBLE
                                                }
                                            }

                                        }
                                }
                            }
                           else -> {

                            }
                        }
                    }
                }
            }
            2->{
                (owner as AccountViewModel).run {
                    // Both view model branches post rather than set, so the value reaches
                    // observers on the main thread even when it arrives elsewhere; null is posted
                    // unchanged.
                    val status = t as Status?
                    this.statusEvents?.postValue(status)
                }
            }
            3->{
                (owner as ProfileViewModel).run {
                    this.profileLiveValue.postValue(t as Resource<ProfileModel>?)
                }
            }
            4->{
                (owner as TokenActivity).also {activity->
                    val workInfo = t as WorkInfo?
                    if (workInfo != null) {
                        // Only SUCCEEDED and FAILED act; enqueued, running and other states are
                        // ignored, so nothing happens until the work reaches one of these two.
                        when (workInfo.state) {
                            WorkInfo.State.SUCCEEDED -> {
                                // The worker output holds a string array of JSON purchase records;
                                // a missing key gives null and the branch does nothing.
                                val purchaseTokensToConsume = workInfo.outputData.getStringArray(
                                    "PURCHASE_TOKENS_TO_CONSUME"
                                )
                                // Each record is handled in turn: track, consume, toast, refresh.
                                // A record that parses to null is skipped, and later records still
                                // run.
                                purchaseTokensToConsume?.forEach { tokenPurchaseJson ->
                                    //convert json to TokenPurchaseHistory object
                                    val purchaseHistory = activity.gson.fromJson(tokenPurchaseJson, TokenPurchaseHistory::class.java)
                                    if(purchaseHistory != null){
                                        // Total tokens are the SKU value plus the bonus, e.g. 100
                                        // + 20 = 120. The same sum goes to tracking as both an Int
                                        // and a Long, and the toast recomputes it from the same
                                        // fields.
                                        val totalTokenValue = purchaseHistory.skuTokenValue + purchaseHistory.bonus
                                        //tracking
                                        MoEngageHelper.run {
                                            // sharedState is nullable, so tracking is silently
                                            // skipped when it is absent, while consumption and the
                                            // UI update below still run.
                                            sharedState?.track(
                                                AnalyticsEvent13(
                                                totalTokenValue,
                                                totalTokenValue.toLong(),
                                                activity.source,
                                                purchaseHistory.skuId,
                                                purchaseHistory.skuName,
                                                purchaseHistory.goPlayOrderId
                                            )
                                            )
                                        }
                                        //run consumption on each purchase token from the list
                                        activity.getBillingClientLifecycle().consumePurchase(purchaseHistory.purchaseToken)

                                        //update user interface
                                        showToast(
                                            activity = ActivityThemeWrapper(
                                                activity,
                                                R.style.AsphaltAloha_PinkThemeDark
                                            ),
                                            duration = ToastDuration.SHORT,
                                            message = activity.getString(com.telvazo.android.R.string.tokens_added_to_balance).format(purchaseHistory.skuTokenValue + purchaseHistory.bonus),
                                            toastLocation = ToastLocation.TOP
                                        )
                                        // refresh the balance
                                        activity.refreshTokenBalance()
                                        // if the bottom sheet is present, reset its view model to refresh the button balance
                                        activity.getBottomSheetFragment()?.resetViewModel()

                                    }
                                }


                            }
                            // On failure the worker reports a single JSON record under
                            // PURCHASE_TOKEN_FAILED_CONSUMPTION; without it nothing is tracked or
                            // retried.
                            WorkInfo.State.FAILED -> {
                                val failedTokenPurchaseJson = workInfo.outputData.getString(
                                    "PURCHASE_TOKEN_FAILED_CONSUMPTION"
                                )

                                if (failedTokenPurchaseJson != null) {
                                    val failedTokenPurchase = activity.gson.fromJson(failedTokenPurchaseJson, TokenPurchaseHistory::class.java)
                                    // A payload that parses to null skips tracking but still
                                    // schedules the retry. The screen's source is tracked as given.
                                    if(failedTokenPurchase != null){
                                        //track
                                        AnalyticsEvents.trackTokenConsumptionFailed(
                                            activity.source,
                                            failedTokenPurchase.goPlayOrderId,
                                            failedTokenPurchase.purchaseToken
                                        )
                                    }
                                    //retry consumption with a background worker
                                    val uuid = TokenSyncScheduler.enqueueTokenSyncWithRetry(activity)
                                    //track the state of the worker
                                    activity.tokenListViewModel.notifyBackgroundWorkerUUIDToObserve(uuid)
                                    //check the worker state to determine UI
                                    WorkManager.getInstance(activity.applicationContext).getWorkInfoByIdLiveData(uuid)
                                            .observe(activity, ChangeObserver2(activity, 7))
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
            else->{
                (owner as LiveStreamVideoFragment).also { liveStream ->
                    val reportId = t as String
                    // t is cast to a non-null String, so a null value throws here. An empty id
                    // skips onReportIdReceived, but the in-progress flag is cleared either way, so
                    // the report action is not left blocked.
                    if(reportId.isNotEmpty()){
                        liveStream.onReportIdReceived()
                    }
                    liveStream.setReportInProgress(false)
                }
            }
        }
    }
}
