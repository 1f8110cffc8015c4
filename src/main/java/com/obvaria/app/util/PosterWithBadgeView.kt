/*
 * A poster image with a badge image overlaid in a sized, margined container. bindItem stores the
 * helpers, detaches any observer from an earlier bind, sizes the badge container for the given
 * aspect ratio, then observes the profile LiveData through a BadgeObserver built from this view
 * and the item's badges. updateSponsorBadge and showGenericBadge pick a badge by its type string,
 * and showBadge loads its image through the stored request manager. Because bookshelfUtils is
 * lateinit, showBadge cannot run before bindItem has set it.
 */
package com.obvaria.app.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.support.AssetItem
import app.support.BadgeObserver
import app.support.LogHub
import app.support.ProfileViewModel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.main.asset.Badge
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.common.views.DescriptionImageView

class PosterWithBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyle) {
    lateinit var bookshelfUtils: BookshelfUtils
    /**
     * Set to true once a sponsor badge is shown, so that showGenericBadge does not hide it when
     * there is no generic badge.
     */
    @JvmField var sponsorBadgeShown = false
    /**
     * Detaches the LiveData observer added by the previous bindItem call.
     */
    @JvmField var removeBadgeObserver: (() -> Unit)? = null

    private val feedItemImage: DescriptionImageView
    @JvmField val badgeImage: AppCompatImageView
    private val posterLayout: ConstraintLayout
    private val badgeParent: ConstraintLayout

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_poster_with_badge, this)
        feedItemImage = rootView.findViewById(R.id.feed_item_image)
        badgeImage = rootView.findViewById(R.id.feed_badge_image)
        posterLayout = rootView.findViewById(R.id.cl_poster_with_badge)
        badgeParent = rootView.findViewById(R.id.cl_badge_parent)
    }

    /**
     * Clones the current constraints, changes only the badge container, and reapplies them.
     */
    fun applyBadgeConstraints(aspectRatio: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(posterLayout)
        // The dimension ratio "1:0.28" is width to height. For example, with ratio 101 on a
        // 1000px-wide poster, the badge is 500×140 with a bottom margin of 8. Any unlisted ratio
        // leaves the constraints unchanged and sets the margin to 0.
        val bottomMargin = when (aspectRatio) {
            5, 100, 106, 113 -> {
                constraintSet.getConstraint(R.id.cl_badge_parent).layout.widthPercent = 0.3f
                constraintSet.setDimensionRatio(R.id.cl_badge_parent, "1:0.28")
                16
            }
            101, 107, 110 -> {
                constraintSet.getConstraint(R.id.cl_badge_parent).layout.widthPercent = 0.5f
                constraintSet.setDimensionRatio(R.id.cl_badge_parent, "1:0.28")
                8
            }
            23618 -> {
                constraintSet.getConstraint(R.id.cl_badge_parent).layout.widthPercent = 0.4f
                constraintSet.setDimensionRatio(R.id.cl_badge_parent, "1:0.28")
                8
            }
            108 -> {
                LogHub.verbose("feedItem width: ${feedItemImage.measuredWidth}, height: ${feedItemImage.measuredHeight}")
                constraintSet.getConstraint(R.id.cl_badge_parent).layout.widthPercent = 0.5f
                constraintSet.setDimensionRatio(R.id.cl_badge_parent, "1:0.28")
                28
            }
            else -> {
                0
            }
        }
        // The margin is set after applyTo because applyTo writes the constraint set's margins into
        // the children's layout params. The values are raw pixels.
        constraintSet.applyTo(posterLayout)
        (badgeParent.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
    }

    fun showBadge(badge: Badge) {
        badgeImage.visibility = View.VISIBLE
        val path = badge.src
        // If requestManager is null, nothing is loaded, but the view still stays visible.
        bookshelfUtils.requestManager?.load(path)?.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.into(badgeImage)
    }

    fun updateSponsorBadge(profile: ProfileModel, badgeList: List<Badge>?) {
        // The badge is hidden first, so an ACTIVE subscriber shows only a generic badge, if there
        // is one.
        badgeImage.visibility = View.INVISIBLE
        if (profile.subscription.subscriptionStatus != "ACTIVE") {
            try {
                // first throws NoSuchElementException when no badge matches, which is caught
                // below. The run branch is reached when badgeList is null.
                badgeList?.first { it.type == "sponsor_badge" }?.let {
                    showBadge(it)
                    sponsorBadgeShown = true
                } ?: run {
                    badgeImage.visibility = View.INVISIBLE
                }
            } catch (e: NoSuchElementException) {
                LogHub.info("no badge with type : sponsor_badge, hiding the view")
                badgeImage.visibility = View.INVISIBLE
            }
        }

        // This runs in every case. A generic badge loads into the same badgeImage after the
        // sponsor badge.
        showGenericBadge(badgeList)
    }

    fun bindItem(item: AssetItem, bookshelfUtils: BookshelfUtils, aspectRatio: Int) {
        LogHub.verbose("setting badge for title : ${item.title}")
        this.bookshelfUtils = bookshelfUtils
        // The previous observer is removed first, so that a reused view does not keep applying the
        // previous item's badge list.
        removeBadgeObserver?.invoke()
        removeBadgeObserver = null
        applyBadgeConstraints(aspectRatio)

        (bookshelfUtils.stateMap["ProfileViewModel"] as? ProfileViewModel)?.let { profileViewModel ->
            val badgeList = item.asset.badgeList
            bookshelfUtils.lifecycleOwner?.let { lifecycleOwner ->
                val liveData = profileViewModel.profileRepo.profileLiveData
                val observer = BadgeObserver(this, badgeList, aspectRatio)
                liveData.observe(
                    lifecycleOwner,
                    observer
                )
                // The lambda captures this exact LiveData and observer pair, so a later bind
                // removes the matching registration.
                removeBadgeObserver = { liveData.removeObserver(observer) }
            }
        }
    }

    fun showGenericBadge(badgeList: List<Badge>?) {
        try {
            badgeList?.first { it.type == "generic_badge" }?.let {
                showBadge(it)
            } ?: run {
                // With no generic badge, a visible sponsor badge is kept.
                if (!sponsorBadgeShown) {
                    badgeImage.visibility = View.INVISIBLE
                }
            }
        } catch (e: NoSuchElementException) {
            LogHub.info("no badge with type : generic_badge, hiding the view")
            if (!sponsorBadgeShown) {
                badgeImage.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
