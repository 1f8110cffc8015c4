package app.support

import android.graphics.Color

/** Chat name colours: one name always gets the same colour of a small palette. */
object ChatNameColors {
    private val palette = intArrayOf(
        Color.rgb(0xFF, 0xB3, 0x00),
        Color.rgb(0x4F, 0xC3, 0xF7),
        Color.rgb(0x81, 0xC7, 0x84),
        Color.rgb(0xF4, 0x8F, 0xB1),
        Color.rgb(0xBA, 0x68, 0xC8)
    )

    @JvmStatic
    fun getColor(name: CharSequence): Int = palette[Math.floorMod(name.toString().hashCode(), palette.size)]
}
