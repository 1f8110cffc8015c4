package app.support

import android.graphics.Bitmap

/**
 * Blurs a bitmap with a box blur of the given radius (three passes, close to a gaussian). A
 * mutable bitmap is blurred in place; an immutable one is copied first. Returns the blurred bitmap.
 */
object BlurHelper {
    @JvmStatic
    val instance: BlurHelper
        get() = this

    @JvmStatic
    fun blur(bitmap: Bitmap, radius: Int): Bitmap {
        val target = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val w = target.width
        val h = target.height
        if (radius < 1 || w == 0 || h == 0) return target
        val pixels = IntArray(w * h)
        target.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        repeat(3) {
            boxPass(pixels, tmp, w, h, radius, 1, w)
            boxPass(tmp, pixels, h, w, radius, w, 1)
        }
        target.setPixels(pixels, 0, w, 0, 0, w, h)
        return target
    }

    // Averages each line of [src] (length lines of count steps) into [dst] over a window of 2r+1.
    private fun boxPass(src: IntArray, dst: IntArray, count: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until count) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - r)..minOf(count - 1, i + r)) {
                    val c = src[base + k * step]
                    a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                }
                dst[base + i * step] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
