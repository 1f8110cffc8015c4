/*
 * Runs a tipping screen that fills its front view from view-model LiveData, takes a tip option and
 * hands the resulting snap token to the Midtrans payment UI. onCreate builds the view, wires its
 * buttons, observes the view model and requests asset details for the "asset_id" extra. Continue
 * leads to startPayment. There the view model's order LiveData either drives the loader, starts
 * the SDK flow or shows error dialogs. The SDK's transaction-finished callback calls
 * onTransactionResult, which confirms the order on success and overlays a completion view, toasts
 * on pending, and shows a small dialog and logs an event on failure. currentAssetId and
 * contentView must be set in onCreate before any handler or payment step reads them.
 */
package com.telvazo.android.presentation.tipping

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast

import app.support.AnalyticsEvent15
import app.support.AnalyticsEvent16
import app.support.ClickDispatcher
import app.support.MultiClickListener
import app.support.LogHub
import app.support.AnalyticsEvent7
import app.support.GenreIconMap
import app.support.TippingDetailCallback
import app.support.TrackedEvent2
import app.support.getStringFromView

import com.bumptech.glide.Glide
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.auth.ui.SmallDialogComponent
import com.telvazo.android.common.base.GoPlayBaseActivity
import com.telvazo.android.data.models.network.Errors
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.android.data.models.tipping.PostOrderGiftClientResult
import com.telvazo.android.data.models.tipping.PostPaymentConfirmClientResult
import com.telvazo.android.data.models.tipping.TippingOption
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.presentation.tipping.view.TippingCompletionView
import com.telvazo.android.presentation.tipping.view.TippingFrontScreenView
import com.midtrans.sdk.corekit.core.MidtransSDK
import com.midtrans.sdk.corekit.models.snap.TransactionResult

/**
 * Each payment step and analytics call reads the view, view model and current asset id held in the
 * fields below.
 */
class TippingActivity : GoPlayBaseActivity() {

    lateinit var mViewModel: TippingViewModel
    lateinit var contentView: TippingFrontScreenView

    /**
     * Assigned in onCreate only when the intent carries an "asset_id" extra. Every button handler,
     * startPayment and onTransactionResult read it on the assumption that this happened.
     */
    lateinit var currentAssetId: String
    /**
     * Holds the option most recently passed to startPayment.
     */
    var selectedOption: TippingOption? = null

    /**
     * Each new error dialog overwrites this reference, so it points only at the last dialog shown.
     */
    var dialog: DialogComponent? = null
    var smallDialog: SmallDialogComponent? = null

    companion object {
        const val resultCode = 0

        /**
         * Builds a dialog from a ParsedError and keeps it in activity.dialog. When ctaTitle is
         * null, the action label falls back to the delete_action string.
         */
        private fun showParsedError(activity: TippingActivity, e: ParsedError) {
            val iconMap = GenreIconMap()
            val illusKey = e.illustrationKey
            val illusId = iconMap.getIconResId(illusKey ?: "")

            val titleText = e.title
            val bodyText = e.subtitle
            val ctaText = e.ctaTitle ?: activity.getString(R.string.delete_action)
            // GenreIconMap reports an unknown key as -1. That value becomes a null illustration,
            // so the dialog shows no image rather than an invalid resource.
            val imageRes = if (illusId != -1) illusId else null

            val newDialog = DialogComponent(
                title = titleText,
                message = bodyText,
                actionTitle = ctaText,
                illustration = imageRes,
                onActionClickListener = MultiClickListener(4, e, activity)
            )

            activity.dialog = newDialog
            newDialog.showComponent(activity = activity)
        }

        /**
         * Branches on the SDK's status string. Only "success", "pending" and "failed" are handled,
         * and any other status does nothing.
         */
        fun onTransactionResult(activity: TippingActivity, result: TransactionResult) {
            when (result.status) {
                "success" -> {
                    val orderId = result.response.orderId
                    // Confirms the order with an empty second argument and observes the returned
                    // LiveData with the activity as lifecycle owner. Each successful payment
                    // therefore adds a new observer.
                    val data = activity.mViewModel.confirmOrder(orderId, "")
                    data.observe(activity) { res ->
                        when (res) {
                            is PostPaymentConfirmClientResult.Empty -> {
                                // Empty means the confirm request is still running. Success and
                                // Failed both hide this loader again.
                                activity.showLoader()
                            }
                            is PostPaymentConfirmClientResult.Success -> {
                                activity.hideLoader()

                                GoPlay.AppHolder.getInstance2()
                                val userId = ProfileRepo.customerId.orEmpty()
                                val assetId = activity.currentAssetId
                                // Falls back to an empty title when the asset title LiveData has
                                // no value yet.
                                val assetTitle = activity.mViewModel.assetTitleLiveData.getValue() ?: ""
                                val grandTotalPrice = res.data.grandTotalPrice
                                val note = activity.contentView.currentNoteText

                                activity.logEvent(AnalyticsEvent7(
                                    userId,
                                    assetId,
                                    assetTitle,
                                    grandTotalPrice,
                                    note,
                                    orderId
                                ))


                                // The completion view is stacked over the front screen with
                                // addContentView instead of replacing it. Its OK button ends the
                                // activity.
                                val view = TippingCompletionView(activity)
                                view.setOnOKClickListener {
                                    activity.finish()
                                }

                                activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                            }
                            is PostPaymentConfirmClientResult.Failed -> {
                                activity.hideLoader()
                                // Shows one dialog per returned error. With two errors, both are
                                // shown in turn and activity.dialog ends up holding the second.
                                for (errors in res.error) {
                                    val appError = errors.appError
                                    // Prefers the nested appError, which supplies its own CTA and
                                    // illustration. Otherwise only the top-level title and detail
                                    // are used, so the dialog gets the delete_action label and no
                                    // image.
                                    val e = if (appError != null) {
                                        ParsedError(
                                            appError.appMessageTitle,
                                            appError.appMessageSubTitle,
                                            appError.appCTATitle,
                                            appError.cta,
                                            appError.illustration,
                                        )
                                    } else {
                                        ParsedError(
                                            errors.appMessageTitle,
                                            errors.appMessageDetail,
                                            null,
                                            null,
                                            null,
                                        )
                                    }

                                    showParsedError(activity, e)
                                }
                            }
                        }
                    }
                }
                "pending" -> {
                    // A pending payment only shows a toast. The order is not confirmed and the
                    // screen stays open.
                    Toast.makeText(activity, R.string.tvod_purchase_pending, Toast.LENGTH_SHORT).show()
                }
                "failed" -> {
                    val titleText = activity.getString(R.string.tvod_payment_failed_title)
                    val bodyText = activity.getString(R.string.tvod_payment_failed_message)
                    val buttonText = activity.getString(R.string.tvod_payment_failed_button)
                    val mainImage = R.drawable.ic_play_spot_alert
                    // The failure dialog always uses fixed strings and the alert drawable,
                    // whatever statusMessage the SDK returned.
                    val newSmallDialog = SmallDialogComponent(
                        title = titleText,
                        message = bodyText,
                        actionTitle = buttonText,
                        illustration = mainImage,
                        onActionClickListener = ClickDispatcher(activity, 9)
                    )
                    activity.smallDialog = newSmallDialog
                    newSmallDialog.showComponent(activity)
                    GoPlay.AppHolder.getInstance2()
                    val userId = ProfileRepo.customerId.orEmpty()
                    val assetId = activity.currentAssetId
                    val assetTitle = activity.mViewModel.assetTitleLiveData.getValue() ?: ""
                    val note = activity.contentView.currentNoteText
                    val orderId = result.response.orderId
                    // Null status or status message are logged as empty strings.
                    val transactionStatus = result.status ?: ""
                    val transactionStatusMessage = result.statusMessage ?: ""
                    activity.logEvent(TrackedEvent2(
                        userId,
                        assetId,
                        assetTitle,
                        note,
                        orderId,
                        transactionStatus,
                        transactionStatusMessage
                    ))
                }
            }
        }
    }


    /**
     * Requests order parameters for the chosen option and the current note. On success, it
     * launches the payment UI with the returned snap token.
     */
    fun startPayment(tippingOption: TippingOption) {
        selectedOption = tippingOption

        // The false flag and the note text are passed through to the view model unchanged.
        val data = mViewModel.getOrderParameters(
            currentAssetId,
            tippingOption,
            false,
            contentView.currentNoteText
        )

        data.observe(this) { res ->
            when (res) {
                is PostOrderGiftClientResult.Empty -> {
                    // Empty marks the order request as in flight. Both other results hide the
                    // loader.
                    showLoader()
                }
                is PostOrderGiftClientResult.Success -> {
                    hideLoader()

                    val snapToken = res.data.snapToken
                    val midtransSdk = MidtransSDK.getInstance()
                    // The callback is set on the SDK singleton before the payment UI starts. A
                    // later call replaces it, so only the latest activity instance receives
                    // results.
                    midtransSdk.setTransactionFinishedCallback { result ->
                        onTransactionResult(this, result)
                    }
                    midtransSdk.startPaymentUiFlow(this, snapToken)
                }
                is PostOrderGiftClientResult.Failed -> {
                    hideLoader()
                    // Maps errors exactly like the confirm path in onTransactionResult, one dialog
                    // per error.
                    for (errors: Errors in res.error) {
                        val appError = errors.appError
                        val e = if (appError != null) {
                            ParsedError(
                                appError.appMessageTitle,
                                appError.appMessageSubTitle,
                                appError.appCTATitle,
                                appError.cta,
                                appError.illustration,
                            )
                        } else {
                            ParsedError(
                                errors.appMessageTitle,
                                errors.appMessageDetail,
                                null,
                                null,
                                null,
                            )
                        }

                        showParsedError(this, e)
                    }
                }
            }
        }
    }

    /**
     * Listeners and observers are attached before showLoader and the details request. That way the
     * loader can be hidden by the first tipping-options update.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = TippingFrontScreenView(this)

        contentView.setOnTippingContinueButtonClickListener { opt ->
            if (opt != null) {
                LogHub.debug("tipping option continue button click $opt")
                // Analytics is logged only when the option has at least one payment plan, using
                // the first plan's price. startPayment runs either way.
                val plan = opt.paymentPlans.firstOrNull()
                if (plan != null) {
                    GoPlay.AppHolder.getInstance2()
                    val userId = ProfileRepo.customerId.orEmpty()
                    val assetId = currentAssetId
                    val assetTitle = mViewModel.assetTitleLiveData.getValue() ?: ""
                    val price = plan.price
                    val note = contentView.currentNoteText

                    logEvent(AnalyticsEvent15(
                        userId,
                        assetId,
                        assetTitle,
                        price,
                        note
                    ))
                }
                startPayment(opt)
            } else {
                Toast.makeText(
                    this,
                    this.getString(R.string.tipping_no_plan_selected),
                    Toast.LENGTH_SHORT,
                )
                    .show()
            }
        }

        contentView.setOnTippingSkipButtonClickListener {
            GoPlay.AppHolder.getInstance2()
            val userId = ProfileRepo.customerId.orEmpty()
            val assetId = currentAssetId
            val assetTitle = mViewModel.assetTitleLiveData.getValue() ?: ""
            // The price falls back to 0 when no option is selected or it has no plans. For
            // example, skipping with nothing picked logs price 0.
            val price = it?.paymentPlans?.firstOrNull()?.price
                ?: 0
            val note = contentView.currentNoteText
            logEvent(AnalyticsEvent16(
                userId,
                assetId,
                assetTitle,
                price,
                note
            ))

            // Skip closes the screen after logging, without starting any payment.
            finish()
        }

        contentView.setOnViewCloseBtnClickedListener {
            finish()
        }

        setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // The creator name fills both format strings, the title bar and the note heading, and is
        // also stored on the view as movieCreator.
        mViewModel.assetCreatorNameLiveData.observe(this) { creatorName ->
            contentView.apply {
                topbarTitle.text = String.format(
                    getStringFromView(R.string.tipping_title_format, this),
                    creatorName
                )
                noteTitle.text = String.format(
                    getStringFromView(R.string.tipping_note_title_format, this),
                    creatorName
                )
                movieCreator = creatorName
            }

        }


        mViewModel.assetThumbnailLiveData.observe(this) { thumbnailUrl ->
            val view = contentView
            // Glide loads the thumbnail URL center-cropped into movieThumbnail, with the front
            // view as the request's lifecycle scope.
            thumbnailUrl
                .let { url ->
                    val requestManager = Glide.with(view)
                    val requestBuilder = requestManager.load(url)
                    val options = requestBuilder.centerCrop()
                    options.into(view.movieThumbnail)
                }
        }


        mViewModel.assetTippingOptionsData.observe(this) { list ->
            list?.let { contentView.itemController.setData(it) }
            hideLoader()
        }
        // Shown before the details request. It is hidden when tipping options arrive.
        showLoader()
        val stringExtra = intent.extras?.getString("asset_id")
        if (stringExtra != null) {
            LogHub.debug("received asset ID $stringExtra")
            currentAssetId = stringExtra
            val repository = mViewModel.tippingRepository
            // The request is enqueued asynchronously and its response goes to
            // TippingDetailCallback, given the id and the repository.
            repository.detailsApiService.getAssetDetails(stringExtra)
                .enqueue(TippingDetailCallback(stringExtra, repository))

        }

    }

    /**
     * The stored intent is replaced only when its asset_id differs from currentAssetId. This
     * method itself neither updates currentAssetId nor issues a new details request.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.extras?.getString("asset_id") != currentAssetId) {
            setIntent(intent)
        }

    }
}
