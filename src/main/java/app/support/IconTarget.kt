/*
 * Glide delivers the loaded drawable here, and it becomes the icon of the binding's root. That
 * root must be a MaterialButton or the cast throws. Clearing the load leaves the icon as it is.
 */
package app.support

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.telvazo.live.legacy.databinding.TicketPartnerButtonBinding

class IconTarget(val holder: TicketPartnerButtonBinding) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?,
    ) {
        val drawable = resource
        (holder.root as MaterialButton).setIcon(drawable)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
