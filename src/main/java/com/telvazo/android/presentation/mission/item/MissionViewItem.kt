/*
 * Draws one mission row in a list from the mutable payload field. The two-argument bind reads the
 * current payload's data. Its status string decides whether a clickable action button or a plain
 * status label appears, whether the reward and labels look active or greyed, and how the icon is
 * shown. The three-argument bind first swaps in the newest payload from a partial update, then
 * does a full bind. initializeViewBinding finds every child view by ID and builds the binding only
 * when all of them exist. The payload is shared by bind, bindRewardText and the claim click
 * listener, which reads it when the click happens.
 */
package com.telvazo.android.presentation.mission.item

import app.support.ViewFinder2
import androidx.core.content.ContextCompat
import app.support.AppHelpers
import app.support.ItemUserMissionBinding
import app.support.MissionViewItemPayload
import app.support.StatusFilters
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.support.BaseListItem
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.telvazo.android.R
import com.telvazo.common.spans.CustomTypefaceSpan

class MissionViewItem(var payload: MissionViewItemPayload) : BaseListItem<ItemUserMissionBinding>() {

    override fun bind(binding: ItemUserMissionBinding, position: Int) {
        // The description is set before the status branches, so it shows for every status,
        // including one that matches no branch.
        binding.tvDescMissionItem.text = payload.data.desc
        binding.apply {
            with(btnActionMission) {
                // The default style is applied first, and the render-type check at the end of bind
                // restyles the button again.
                AppHelpers.applyTypographyStyle(this, TypographyStyle.TITLE_TINY_BOLD_DEFAULT)

            }
            payload.data.apply {

                // A null expiry value hides the label. Rows are reused, so the GONE branch is
                // needed to clear a label left over from an earlier row.
                missionExpiryLapse?.let {
                    tvExpiredMission.apply {
                        text = context.getString(R.string.placeholder_expired_mission, it)
                        visibility = View.VISIBLE
                    }
                } ?: run { tvExpiredMission.visibility = View.GONE }

                // Active statuses ("available", "unclaimed") show the button, while the others
                // show the label and greyed text. The "done" check marks claimed and unclaimed
                // states. A status outside these five, or a null status, matches no branch and
                // leaves those views as the last bind set them.
                when (status) {
                    "claimed" -> {
                        // A null button copy becomes an empty string, so the label or button shows
                        // no text rather than failing.
                        setMissionActionStatusView(binding, copytextButton ?: "", false)
                        bindRewardText(binding, false)
                        bindIcon(binding, iconUrl, isDone = true, isDimmed = true)
                    }
                    "available" -> {
                        setMissionActionStatusView(binding, copytextButton ?: "", true)
                        bindRewardText(binding, true)
                        bindIcon(binding, iconUrl, isDone = false, isDimmed = false)
                    }
                    "unavailable" -> {
                        setMissionActionStatusView(binding, copytextButton ?: "", false)
                        bindRewardText(binding, false)
                        bindIcon(binding, iconUrl, isDone = false, isDimmed = true)
                    }
                    "unclaimed" -> {
                        setMissionActionStatusView(binding, copytextButton ?: "", true)
                        bindRewardText(binding, true)
                        bindIcon(binding, iconUrl, isDone = true, isDimmed = false)
                    }
                    "unclaimed_expired" -> {
                        setMissionActionStatusView(binding, copytextButton ?: "", false)
                        bindRewardText(binding, false)
                        bindIcon(binding, iconUrl, isDone = true, isDimmed = true)
                    }
                }
                // Render types this version cannot show get an update prompt and an inactive button
                if (!StatusFilters.TYPE_FILTERS.contains(renderType) && StatusFilters.STATUS_FILTERS.contains(status)) {
                    binding.llNeedUpdateApp.visibility = View.VISIBLE
                    // setOnClickListener makes the root clickable, and the empty lambda makes a
                    // tap on the row itself do nothing. Both branches set it.
                    binding.root.setOnClickListener {}
                    // The button is disabled here even if a status branch had made it visible and
                    // enabled.
                    binding.btnActionMission.isEnabled = false
                    AppHelpers.applyTypographyStyle(
                        binding.btnActionMission,
                        TypographyStyle.TITLE_TINY_BOLD_INACTIVE
                    )
                } else {
                    binding.llNeedUpdateApp.visibility = View.GONE
                    binding.root.setOnClickListener {}
                    // This only changes the enabled flag, so a button hidden by an inactive status
                    // stays GONE.
                    binding.btnActionMission.isEnabled = true

                    AppHelpers.applyTypographyStyle(
                        binding.btnActionMission,
                        TypographyStyle.TITLE_TINY_BOLD_DEFAULT
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The method lives in the companion object, so it cannot read payload and gets all of its
         * inputs as arguments.
         */
        fun bindIcon(binding: ItemUserMissionBinding, iconUrl: String?, isDone: Boolean, isDimmed: Boolean) {
            // With a null URL nothing is loaded, and ivIconMission is cleared.
            iconUrl?.let {
                Glide.with(binding.ivIconMission)
                    .load(iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivIconMission)
            } ?: run {
                // Clearing cancels any load still pending for this reused view, so an image from
                // an earlier row cannot show up late.
                Glide.with(binding.ivIconMission).clear(binding.ivIconMission)
                binding.ivIconMission.setImageDrawable(null)
            }
            binding.ivIconMissionDone.visibility = if (isDone) View.VISIBLE else View.GONE
            // Dimmed icons use half opacity, and all others are fully opaque.
            binding.ivIconMission.alpha = if (isDimmed) 0.5f else 1f
        }
    }

    /**
     * Only the first partial-update payload is used, and it must be a MissionViewItemPayload or
     * the cast throws. An empty list rebinds with the payload already held.
     */
    override fun bind(binding: ItemUserMissionBinding, position: Int, payloads: MutableList<Any>) {
        if(payloads.isNotEmpty()){
            // Replacing the field before bind means the loading state, texts and the claim
            // listener all follow the new payload.
            payload = payloads[0] as MissionViewItemPayload
        }
        bind(binding, position)
    }

    override fun initializeViewBinding(view: View): ItemUserMissionBinding {
        // missingId always holds the ID being looked up next. If, for example, iv_icon_mission is
        // absent, the exception names that view and none of the later ones.
        var missingId = R.id.btn_action_mission
        val btnActionMission = ViewFinder2.findChildViewById(R.id.btn_action_mission, view) as AlohaButton?
        if (btnActionMission != null) {
            // The root view must be a CardView, or this cast throws.
            val root = view as CardView
            missingId = R.id.fl_mission_status
            val flMissionStatus = ViewFinder2.findChildViewById(R.id.fl_mission_status, view) as FrameLayout?
            if (flMissionStatus != null) {
                missingId = R.id.iv_icon_mission
                val ivIconMission = ViewFinder2.findChildViewById(R.id.iv_icon_mission, view) as AppCompatImageView?
                if (ivIconMission != null) {
                    missingId = R.id.iv_icon_mission_done
                    val ivIconMissionDone = ViewFinder2.findChildViewById(R.id.iv_icon_mission_done, view) as AppCompatImageView?
                    if (ivIconMissionDone != null) {
                        missingId = R.id.ll_need_update_app
                        val llNeedUpdateApp = ViewFinder2.findChildViewById(R.id.ll_need_update_app, view) as LinearLayoutCompat?
                        if (llNeedUpdateApp != null) {
                            missingId = R.id.tv_desc_mission_item
                            val tvDescMissionItem = ViewFinder2.findChildViewById(R.id.tv_desc_mission_item, view) as AlohaTextView?
                            if (tvDescMissionItem != null) {
                                missingId = R.id.tv_expired_mission
                                val tvExpiredMission = ViewFinder2.findChildViewById(R.id.tv_expired_mission, view) as AlohaTextView?
                                if (tvExpiredMission != null) {
                                    missingId = R.id.tv_mission_status
                                    val tvMissionStatus = ViewFinder2.findChildViewById(R.id.tv_mission_status, view) as AlohaTextView?
                                    if (tvMissionStatus != null) {
                                        missingId = R.id.tv_reward_mission_item
                                        val tvRewardMissionItem = ViewFinder2.findChildViewById(R.id.tv_reward_mission_item, view) as AlohaTextView?
                                        if (tvRewardMissionItem != null) {
                                            missingId = R.id.tv_update_app
                                            // tv_update_app must exist, but it is not passed into
                                            // the binding.
                                            if ((ViewFinder2.findChildViewById(R.id.tv_update_app, view) as AppCompatTextView?) != null) {
                                                return ItemUserMissionBinding(
                                                    root, btnActionMission, flMissionStatus, ivIconMission,
                                                    ivIconMissionDone, llNeedUpdateApp, tvDescMissionItem,
                                                    tvExpiredMission, tvMissionStatus, tvRewardMissionItem
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a readable "package:type/name" string for the
        // error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun bindRewardText(binding: ItemUserMissionBinding, isActive: Boolean) {
        // The reward is formatted into the placeholder, and only its first occurrence in the
        // result gets colour and bold. For example, if the result were "Get 50 pts" with reward
        // "50 pts", the spans would cover 4 to 10.
        val rewardText = payload.data.reward ?: ""
        val spnText = String.format(binding.root.context.getString(R.string.placeholder_reward_mission), rewardText)
        // A null reward becomes "", indexOf returns 0, and the spans have zero length. If the
        // formatted string does not contain the reward verbatim, indexOf gives -1 and setSpan
        // throws.
        val indexString = spnText.indexOf(rewardText)
        val ssb = SpannableString(spnText)
        val color = if (isActive) {
            Color.WHITE
        } else {
            ContextCompat.getColor(binding.root.context, R.color.grey_600)
        }
        ssb.setSpan(ForegroundColorSpan(color), indexString, indexString + rewardText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // If getFont returns null, Typeface.create falls back to the default family in bold.
        val typeface = Typeface.create(ResourcesCompat.getFont(binding.root.context, R.font.asphalt_maison_neue_bold), Typeface.BOLD)
        ssb.setSpan(CustomTypefaceSpan(typeface), indexString, indexString + rewardText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvRewardMissionItem.text = ssb
        // The same flag restyles the description, expiry and reward views so the whole row reads
        // as active or inactive.
        if (isActive) {
            binding.tvDescMissionItem.setTypographyStyle(TypographyStyle.TITLE_SMALL_DEMI_DEFAULT)
            binding.tvExpiredMission.setTypographyStyle(TypographyStyle.CAPTION_SMALL_BOOK_DEFAULT)
            binding.tvRewardMissionItem.setTypographyStyle(TypographyStyle.BODY_SMALL_DEFAULT)
        } else {
            binding.tvDescMissionItem.setTypographyStyle(TypographyStyle.TITLE_SMALL_DEMI_INACTIVE)
            binding.tvExpiredMission.setTypographyStyle(TypographyStyle.CAPTION_SMALL_BOOK_INACTIVE)
            binding.tvRewardMissionItem.setTypographyStyle(TypographyStyle.BODY_SMALL_INACTIVE)
        }
    }

    /**
     * The same text goes to whichever view is visible: the button when isAble is true, otherwise
     * the status label.
     */
    fun setMissionActionStatusView(binding: ItemUserMissionBinding, text: String, isAble: Boolean) {
        if (isAble) {
            binding.tvMissionStatus.visibility = View.GONE
            binding.btnActionMission.apply {
                visibility = View.VISIBLE
                this.text = text
                setOnClickListener {
                    // The listener passes this item, not the payload, so the handler can read the
                    // payload that is current when the tap happens.
                    payload.onClaimClicked(this@MissionViewItem)
                }
                isEnabled = true
                // The spinner follows payload.isLoading on every bind, so a rebind
                // with a new payload turns the spinner on or off.
                if (payload.isLoading) {
                    showLoader()
                } else {
                    hideLoader()
                }
            }

        } else {
            binding.btnActionMission.apply {
                visibility = View.GONE
                // The button is disabled as well as hidden, so it cannot act on a click.
                isEnabled = false
            }
            binding.tvMissionStatus.apply {
                visibility = View.VISIBLE
                this.text = text
            }
        }
    }

    override fun getLayout(): Int {
        // This layout must contain every ID that initializeViewBinding looks up, or binding
        // throws.
        return R.layout.layout_item_user_mission
    }
}
