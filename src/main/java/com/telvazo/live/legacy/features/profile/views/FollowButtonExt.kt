/*
 * Extension functions for a follow toggle button: callFollowOrFollowing picks unfollow or follow
 * from the button's current label and passes the chosen call a success callback. That callback
 * restyles the button through setFollowedState, using the followed flag returned by the call, and
 * then forwards the data to onCallFinished.
 */
package com.telvazo.live.legacy.features.profile.views

import android.view.View
import androidx.core.content.ContextCompat
import app.support.getStringFromView
import com.obvaria.asphalt.buttons.AsphaltButton
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.live.legacy.R

fun AsphaltButton.callFollowOrFollowing(
    followFunction: (onCallSuccess: ((data: FollowData) -> Unit)) -> Unit,
    unfollowFunction: (onCallSuccess: ((data: FollowData) -> Unit)) -> Unit,
    onCallFinished: ((data: FollowData) -> Unit)?
) {
    // The label text is the only state checked here, so it must equal the following string
    // exactly; any other text, including the follow string, leads to a follow call.
    if (text == getStringFromView(R.string.following, this)) {
        // The button is restyled from data.followed as returned, not from the branch taken, so the
        // label matches what the call reported.
        unfollowFunction { data: FollowData ->
            setFollowedState(data.followed)
            onCallFinished?.invoke(data)
        }
    } else {
        followFunction { data: FollowData ->
            setFollowedState(data.followed)
            onCallFinished?.invoke(data)
        }
    }
}

fun AsphaltButton.setFollowedState(followed: Boolean) {
    // Label, background and text colour change together, which keeps the label test in
    // callFollowOrFollowing in step with the look.
    if (followed) {
        text = getStringFromView(R.string.following, this)
        setBackgroundResource(R.drawable.shape_btn_following)
        setTextColor(ContextCompat.getColor(context, R.color.gray7))
        visibility = View.GONE
    } else {
        text = getStringFromView(R.string.follow, this)
        setBackgroundResource(R.drawable.shape_btn_follow)
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }
}
