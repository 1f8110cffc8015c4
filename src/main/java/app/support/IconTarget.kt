package app.support

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton

/**
 * Sets the loaded drawable as the button icon. holder.root must be a MaterialButton or the cast
 * throws.
 */
class IconTarget(val holder: MaterialButtonBinding) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?,
    ) {
        (holder.root as MaterialButton).setIcon(resource)
    }

    /**
     * Nothing is released here, so the icon set earlier stays on the button.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
