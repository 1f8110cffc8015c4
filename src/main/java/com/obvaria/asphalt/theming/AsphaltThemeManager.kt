/*
 * Resolves an Illustration to a drawable resource for the selected theme by building a resource
 * name and looking it up by identifier, falling back to a placeholder. The theme is shared state
 * changed by setAppTheme and read on each lookup, so only later requests see a change. Callbacks
 * run synchronously with a Drawable, an id, or a rendered Bitmap.
 */
package com.obvaria.asphalt.theming

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.obvaria.asphalt.R

internal object AsphaltThemeManager {

    private var theme = Theme.INDONESIA

    fun getIllustrationDrawable(context: Context, illustrationName: Illustration, callback: (Drawable) -> Unit) {
        val fullAssetName = getFullAssetName(illustrationName)
        val drawableResId = getDrawableResId(context, fullAssetName)
        // getIdentifier returns 0 when no resource has that name; a found id whose drawable loads
        // as null also falls back to the placeholder.
        if (drawableResId != 0) {
            ContextCompat.getDrawable(context, drawableResId)
                    ?.let { callback.invoke(it) }
                    ?: callback.invoke(ContextCompat.getDrawable(context, R.drawable.asphalt_illustration_placeholder)!!)
        } else {
            callback.invoke(ContextCompat.getDrawable(context, R.drawable.asphalt_illustration_placeholder)!!)
        }
    }

    fun getIllustrationDrawableId(context: Context, illustrationName: Illustration, callback: (Int) -> Unit) {
        val fullAssetName = getFullAssetName(illustrationName)
        val drawableResId = getDrawableResId(context, fullAssetName)
        if (drawableResId != 0) {
            callback.invoke(drawableResId)
        } else {
            callback.invoke(R.drawable.asphalt_illustration_placeholder)
        }
    }

    private fun getDrawableResId(context: Context, drawableName: String): Int {
        return context.resources.getIdentifier(drawableName, "drawable", context.packageName)
    }

    // Drawable resource name: "<theme identifier>_<illustration>" in lower case
    private fun getFullAssetName(illustrationName: Illustration): String {
        return "${theme.identifier}_${illustrationName}".lowercase()
    }

    fun getIllustrationBitmap(context: Context, illustrationName: Illustration, callback: (Bitmap) -> Unit) {
        getIllustrationDrawable(context, illustrationName) {
            callback.invoke(getBitmap(it))
        }
    }

    internal fun getBitmap(vectorDrawable: Drawable): Bitmap {
        // Sized from the drawable's intrinsic size, which must be positive; createBitmap rejects a
        // zero or negative dimension, such as the -1 of a drawable with no intrinsic size.
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    fun setAppTheme(theme: Theme) {
        this.theme = theme
    }

}
