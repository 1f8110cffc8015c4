/*
 * Decides which account dialog to show when the profile's subscription action fires. It reads the
 * latest profile value from the view model factory, and it reads a maintenance setting that is
 * looked up by key and falls back to a built-in JSON string. If maintenance is on, it wraps the
 * maintenance view in an Aloha card, shows that card and stops. Otherwise, free goClub members see
 * nothing. For everyone else, the subscription status and the fragment's subscriptionTimestamp
 * pick the title and body of a DialogComponent, and that component replaces
 * fragment.dialogComponent.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.ClickHandler4
import app.support.MaintenanceSubscriptionResponse
import app.support.StringFormats
import app.support.SwitchClickListener
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.google.gson.Gson
import com.telvazo.android.R
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.presentation.maintenance.showMaintenanceSubscription

class SubscriptionModelAction(private val fragment: HomeProfileFragment2) : (Any?) -> Unit {
    /**
     * The action argument is ignored; every input comes from the fragment.
     */
    override fun invoke(action: Any?) {
        // This is null when no profile has loaded or the profile holds no data. The status is then
        // null too, so the else branch at the end shows the inactive card, unless maintenance is
        // on.
        val value = fragment.viewModelFactory.profileLiveValue.value?.data
        val accountActiveStatus = value?.subscription?.subscriptionStatus

        // A missing subscription, metadata or goClub counts as not free, so the status checks
        // still run.
        val hasActiveHappyHealthyLifeSubscription =
            value?.subscription?.metadata?.goClub?.isFree ?: false

        // The inline fallback has status false, so maintenance stays off unless the looked-up
        // value says otherwise. A malformed string makes Gson throw here.
        val maintenance: MaintenanceSubscriptionResponse =
            Gson().fromJson(
                StringFormats.getString(
                    "maintenance_subscription_android",
                    "{\"status\": false, \"title_en\": \"We will be back soon!\", \"body_en\": \"Opps we're performing some maintenance at the moment. We will back soon.\", \"button_en\": \"Let's watch live shows\", \"title_id\": \"Kita segera kembali!\", \"body_id\": \"Opps kita sedang mengadakan pemeliharaan berkala saat ini. Kita akan segera kembali.\", \"button_id\": \"Nonton acara live dulu\"}"
                ),
                MaintenanceSubscriptionResponse::class.java
            )
        // While maintenance is on, only the maintenance card is shown
        if (maintenance.status) {
            // The view gets ShowMaintenanceViewAction, which dismisses fragment.alohaCard, the
            // card assigned just below.
            val dialog =
                showMaintenanceSubscription(
                    fragment.requireContext(),
                    maintenance,
                    ShowMaintenanceViewAction(fragment)
                )
            // The card is stored on the fragment so the maintenance view's action can dismiss it.
            fragment.alohaCard = AlohaCardFactory.getDialogCard(fragment.requireActivity(), dialog.root)

            fragment.alohaCard?.setCardEventListener(HomeProfileCardListener(fragment))

            // The completion action passed here re-enables the fragment's back-press callback.
            fragment.alohaCard?.show(ShowMaintenanceCompletionAction(fragment))

            // Returning here skips every subscription dialog while maintenance is on.
            return@invoke
        }

        // Free goClub members get no dialog at all, whatever their status is.
        if (hasActiveHappyHealthyLifeSubscription) return@invoke

        when (accountActiveStatus) {
            "ACTIVE" -> {
                // A trial is detected when the view model's ignoreValue equals "TRIAL". In that
                // case subscriptionTimestamp picks the text.
                if (fragment.profileViewModel?.ignoreValue == "TRIAL") {
                    val context = fragment.requireContext()
                    // Example: a value of 5 falls to the else branch and, being above 1, fills the
                    // more-than-1-day title with 5. A value of 0 or 1 gets a fixed string, and any
                    // negative value gets the expired title.
                    val trialDialogTitle = when (fragment.subscriptionTimestamp) {
                        0L -> context.getString(R.string.free_trial_expires_today)
                        1L -> context.getString(R.string.free_trial_1_day_left)
                        else -> {
                            if (fragment.subscriptionTimestamp > 1L) {
                                context.getString(
                                    R.string.free_trial_more_than_1_day_left,
                                    fragment.subscriptionTimestamp
                                )
                            } else {
                                context.getString(R.string.account_expired_title)
                            }
                        }
                    }
                    // Values of 0 and above all share the add-access body; only negative values
                    // switch to the expired body.
                    val trialDialogBody = when (fragment.subscriptionTimestamp) {
                        0L -> context.getString(R.string.free_trial_add_access_body)
                        1L -> context.getString(R.string.free_trial_add_access_body)
                        else -> {
                            if (fragment.subscriptionTimestamp > 1L) {
                                context.getString(R.string.free_trial_add_access_body)
                            } else {
                                context.getString(R.string.account_expired_body)
                            }
                        }
                    }
                    // Neither the trial dialog nor the active dialog uses an image.
                    val trialDialogDrawable: Int? = null

                    // This replaces any earlier dialogComponent. The CTA is handled by
                    // SwitchClickListener with 2, the same as in the active branch.
                    fragment.dialogComponent =
                        DialogComponent(
                            trialDialogTitle,
                            trialDialogBody,
                            fragment.getString(R.string.free_trial_add_access_cta_title),
                            trialDialogDrawable,
                            SwitchClickListener(2, context, fragment)
                        )
                    fragment.dialogComponent?.showComponent(fragment.requireActivity())
                } else {
                    // Only positive values build the renewal card; zero or less shows the expired
                    // dialog instead.
                    if (fragment.subscriptionTimestamp > 0) {
                        val context = fragment.requireContext()
                        // Example: a value of 7 falls in 1..10 and fills the 1-9-days title with
                        // 7. A value of 15 is above 10, so it fills the more-than-10-days title
                        // with 15.
                        val activeDialogTitle = when (fragment.subscriptionTimestamp) {
                            0L -> context.getString(R.string.account_expiring_today_title)
                            in 1L..10L -> context.getString(
                                R.string.account_renew_card_title_1_9_days,
                                fragment.subscriptionTimestamp
                            )
                            else -> {
                                if (fragment.subscriptionTimestamp > 10) {
                                    context.getString(
                                        R.string.account_renew_card_title_more_than_10_days,
                                        fragment.subscriptionTimestamp
                                    )
                                } else {
                                    context.getString(R.string.account_expired_title)
                                }
                            }
                        }
                        // Values 1 to 10 share the 1-9-days body, and values above 10 get the
                        // longer body.
                        val activeDialogBody = when (fragment.subscriptionTimestamp) {
                            0L -> context.getString(R.string.account_renew_card_body_1_9_days)
                            in 1L..10L -> context.getString(R.string.account_renew_card_body_1_9_days)
                            else -> {
                                if (fragment.subscriptionTimestamp > 10) {
                                    context.getString(R.string.account_renew_card_body_more_than_10_days)
                                } else {
                                    context.getString(R.string.account_expired_body)
                                }
                            }
                        }
                        val activeDialogDrawable: Int? = null

                        fragment.dialogComponent =
                            DialogComponent(
                                activeDialogTitle,
                                activeDialogBody,
                                fragment.getString(R.string.account_add_access),
                                activeDialogDrawable,
                                SwitchClickListener(2, context, fragment)
                            )
                        fragment.dialogComponent?.showComponent(fragment.requireActivity())
                    } else {
                        fragment.showAccountExpiredDialog()
                    }
                }
            }
            "EXPIRED" -> {
                // An explicit EXPIRED status shows the same dialog as an active, non-trial account
                // whose value is zero or less.
                fragment.showAccountExpiredDialog()
            }
            else -> {
                // Any other status, including null when no profile data is loaded, gets the
                // inactive card. That card has its own image and uses ClickHandler4 with 4 for its
                // CTA.
                fragment.dialogComponent =
                    DialogComponent(
                        fragment.getString(R.string.account_inactive_title),
                        fragment.getString(R.string.account_inactive_body),
                        fragment.getString(R.string.account_renew_cta),
                        R.drawable.spot_gojek_new_account,
                        ClickHandler4(fragment, 4)
                    )
                fragment.dialogComponent?.showComponent(fragment.requireActivity())
            }
        }
    }
}
