package app.support

import android.graphics.drawable.Drawable
import com.google.android.material.button.MaterialButton

/**
 * Sets the loaded drawable as the button icon. holder.root must be a MaterialButton or the cast
 * throws.
 */
class IconTarget(val holder: MaterialButtonBinding) : ResourceTarget(0) {
    override fun onResourceReady(
        resource: Any,
        transition: DataSourceInfo?,
    ) {
        val drawable = resource as Drawable
        (holder.root as MaterialButton).setIcon(drawable)
    }

    /**
     * Nothing is released here, so the icon set earlier stays on the button.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
