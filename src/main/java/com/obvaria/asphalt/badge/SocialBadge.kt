/*
 * A LinearLayout badge with two display modes that share one text view. showAvatarBadge loads two
 * avatar strings into image views with Glide, and showIconBadge shows a drawable icon. Each mode
 * sets the text size, text color and a fixed width. The text view is revealed only when the given
 * text is not blank.
 */
package com.obvaria.asphalt.badge

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpInt
import android.widget.TextView
import android.view.View

class SocialBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Created once from the constructor context and reused for every image load.
     */
    private val glideRequestManager = Glide.with(context)

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.asphalt_social_avatar_badge, this, true)
    }

    private fun setAvatar(firstAvatar: String, secondAvatar: String) {
        setAvatar(firstAvatar, findViewById<ImageView>(R.id.iv_first_avatar))
        setAvatar(secondAvatar, findViewById<ImageView>(R.id.iv_second_avatar))
    }

    /**
     * Blank text leaves the text view untouched, so it keeps its current visibility and content.
     */
    private fun setBadgeText(text: String) {
        if (!text.isBlank()) {
            findViewById<TextView>(R.id.tv_badge_text).makeVisible()
            findViewById<TextView>(R.id.tv_badge_text).text = text
        }
    }

    private fun setIcon(icon: Int) {
        findViewById<ImageView>(R.id.iv_icon).makeVisible()
        findViewById<ImageView>(R.id.iv_icon).setImageDrawable(ContextCompat.getDrawable(context, icon))
    }

    /**
     * Needs layoutParams to be assigned already, as when the view sits in a parent. Reassigning
     * them triggers a new layout pass.
     */
    private fun setWidth(widthDp: Int) {
        val params = layoutParams
        params.width = widthDp
        layoutParams = params
    }

    fun showAvatarBadge(
        firstAvatar: String,
        secondAvatar: String,
        text: String = ""
    ) {
        findViewById<View>(R.id.fl_avatar_container).makeVisible()
        setAvatar(firstAvatar, secondAvatar)
        setBadgeText(text)
        setBadgeTextSize(12f)
        setBadgeTextColor(R.color.asphalt_white)
        // 271 is converted by toDpInt before it is set as the width.
        setWidth(271f.toDpInt(context))
    }

    fun showIconBadge(
        icon: Int,
        text: String = ""
    ) {
        setIcon(icon)
        setBadgeText(text)
        setBadgeTextSize(10.5f)
        setBadgeTextColor(R.color.asphalt_black_100)
        setWidth(236f.toDpInt(context))
    }

    /**
     * For a blank avatar, any pending or loaded image on the view is cleared first, so a late
     * result from an earlier request cannot replace the placeholder.
     */
    private fun setAvatar(avatar: String, imageView: ImageView) {
        if (!avatar.isBlank()) {
            glideRequestManager.asBitmap()
                .load(avatar)
                .placeholder(R.drawable.asphalt_image_placeholder)
                .error(R.drawable.asphalt_image_placeholder)
                .into(imageView)
        } else {
            imageView.let { Glide.with(it).clear(it) }
            glideRequestManager.load(R.drawable.asphalt_image_placeholder)
                .into(imageView)
        }
    }

    private fun setBadgeTextColor(color: Int) {
        findViewById<TextView>(R.id.tv_badge_text).setTextColor(ContextCompat.getColor(context, color))
    }

    private fun setBadgeTextSize(size: Float) {
        // Sizes are in sp, so they follow the user's font scale setting.
        findViewById<TextView>(R.id.tv_badge_text).setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}
