/*
 * Glide bitmap target that shows the profile image's foreground overlay once a load ends, whether
 * it succeeded or failed, after the base class has set the bitmap or error drawable.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget as BitmapViewTarget
import com.bumptech.glide.request.transition.Transition

class ProfileImageTarget(private val fragment: RecordedEventHeaderFragment, view: ImageView) : BitmapViewTarget(view) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // Needs the fragment's binding to be set already; a null binding throws here.
        fragment.binding!!.eventInfoProfileImageFg.visibility = View.VISIBLE
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        fragment.binding!!.eventInfoProfileImageFg.visibility = View.VISIBLE
    }
}
