/*
 * The instance methods implement the app's layout, descriptor and transform interfaces: spreading
 * a row of rects, testing the row's end, two descriptor errors that always throw, and a transform
 * that passes its input through. The companion turns an 8-bit channel into luminance, and a
 * lightness into an XYZ color by way of the white point. It also copies collections into arrays,
 * sizing the array from the collection's size but following its iterator.
 */
package app.support

import android.graphics.Rect
import android.os.Bundle
import androidx.core.graphics.ColorUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlinx.serialization.KSerializer

/**
 * The parts of WindowInsetsUtils that copy library internals: material-color-utilities' ColorUtils (L* and
 * XYZ conversions, the D65 white point and the LMS matrices), ChipsLayoutManager's row spacing,
 * kotlin-reflect's visibility checks, the stdlib's collection-to-array copies, Navigation's bundle
 * argument check and kotlinx.coroutines' and kotlinx.serialization's constants. The served
 * libraries hold them (internal or private there) and nothing in the app calls them, so this file
 * stays out of the build (README). WindowInsetsUtils keeps the app's getMaxInsets.
 */
@Instrumented
public class WindowInsetsUtilsLibraryCopies : Strategy, ErrorFilterContext, ComponentContract, Transformer2 {
  /**
   * Spreads the row's leftover width across its gaps, with offset equal to the leftover divided by
   * rowSize - 1. Each rect off the left border moves right by one more offset than the one before.
   * With a leftover of 30 over four rects, the first on the border, offset is 10 and the others
   * move 10, 20 and 30; integer division drops a remainder, so 31 gives the same.
   */
  override fun adjustRectSpacing(e: Bounds?, list: LinkedList<RectIndexHolder>?) {
    // A single-rect row has no gap, and returning here also keeps the division below from dividing
    // by zero.
    if (e!!.rowSize == 1) return
    val remainSpace: Int = SerialCodec.remainingFirst(e)
    val offset: Int = remainSpace / (e.rowSize - 1)
    // Each following rect is shifted by one more step than the previous one
    var shift = 0
    val it: Iterator<RectIndexHolder> = list!!.iterator()
    while (it.hasNext()) {
      val rect: Rect = it.next().bounds
      // A rect on the left border stays there and does not advance the shift.
      if (rect.left == e.canvasLeftBorder()) {
        val diff: Int = rect.left - e.canvasLeftBorder()
        rect.left = e.canvasLeftBorder()
        rect.right -= diff
        continue
      }
      shift += offset
      rect.left += shift
      rect.right += shift
    }
  }

  /**
   * True only while the view's right edge is left of the canvas's right border and its left edge
   * (right minus width) is left of the canvas's left border.
   */
  override fun hasMoreItems(e: Bounds?): Boolean =
      e!!.viewRight < e.canvasRightBorder() && e.viewRight - e.currentViewWidth < e.canvasLeftBorder()

  /**
   * Always throws, naming the descriptor and listing the unresolved classes.
   */
  override fun throwIncompleteHierarchy(descriptor: NamedDescriptor?, scopesWithIncompleteHierarchy: ArrayList<*>?) {
    throw IllegalStateException("Incomplete hierarchy for class ${descriptor!!.getName()}, unresolved classes $scopesWithIncompleteHierarchy")
  }

  /**
   * Always throws; the descriptor, null included, only feeds the message.
   */
  override fun checkVisibility(descriptor: CallableMemberDescriptor?) {
    throw IllegalStateException("Cannot infer visibility for $descriptor")
  }

  /**
   * Returns rt unchanged and ignores p.
   */
  override fun apply(rt: ValueHolder5?, p: Options?): ValueHolder5? = rt

  public companion object {
    @JvmStatic
    public fun argbChannelToLuminance(channel: Int): Float {
      val value: Float = channel / 255.0f
      return 100.0f * (if (value <= 0.04045f) value / 12.92f else Math.pow(((value + 0.055f) / 1.055f).toDouble(),
          2.4000000953674316).toFloat())
    }

    /**
     * Lightness below 1 or above 99 returns a fixed color without the math. Otherwise fy is cubed
     * for Y (a linear form at 8 and below), and for X and Z by the threshold test; the three
     * values are then scaled by D65_WHITE. For lightness 50, fy = 66/116 ≈ 0.569 with cube ≈
     * 0.1842, so X, Y, Z ≈ 17.51, 18.42, 20.06.
     */
    @JvmStatic
    public fun labToArgb(lightness: Float): Int {
      if (lightness < 1.0f) return -16777216
      if (lightness > 99.0f) return -1
      val fy: Float = (lightness + 16.0f) / 116.0f
      val yValue: Float = if (lightness > 8.0f) fy * fy * fy else lightness / 903.2963f
      val fyCube: Float = fy * fy * fy
      val lowerThanCbrt: Boolean = fyCube > 0.008856452f
      val xValue: Float = if (lowerThanCbrt) fyCube else (116.0f * fy - 16.0f) / 903.2963f
      val zValue: Float = if (lowerThanCbrt) fyCube else (116.0f * fy - 16.0f) / 903.2963f
      val whiteReference: FloatArray = D65_WHITE
      return ColorUtils.XYZToColor((xValue * whiteReference[0]).toDouble(), (yValue *
          whiteReference[1]).toDouble(), (zValue * whiteReference[2]).toDouble())
    }

    @JvmStatic
    public fun midGrayLuminance(): Float {
      // Lightness 50 on the same scale: (66/116)^3 ≈ 0.1842, times 100 ≈ 18.42.
      return 100.0f * Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat()
    }

    @JvmField
    public val conditionFalse: SparseMapHolder = SparseMapHolder("CONDITION_FALSE", 2)

    @JvmField
    public val EMPTY_SERIALIZERS: Array<KSerializer<*>> = arrayOf()

    @JvmStatic
    public fun requireBundleKey(bundle: Bundle?, key: String?) {
      // Throws IllegalArgumentException naming the key when the key is absent; a null bundle fails
      // first on the !!.
      if (!bundle!!.containsKey(key)) throw IllegalArgumentException("Bundle must contain $key")
    }

    /**
     * Shared result for empty input, so an empty collection allocates nothing.
     */
    @JvmField
    public val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    /**
     * The array is sized from collection.size, but the iterator decides the content. Size 0, or an
     * iterator empty from the start, returns EMPTY_ARRAY. Fewer elements than size trim the
     * result: size 5 with 3 elements returns a copy of length 3.
     */
    @JvmStatic
    public fun toObjectArray(collection: Collection<*>): Array<Any?> {
      val size: Int = collection.size
      if (size == 0) return EMPTY_ARRAY
      val it: Iterator<Any?> = collection.iterator()
      if (!it.hasNext()) return EMPTY_ARRAY
      var result: Array<Any?> = arrayOfNulls(size)
      var i: Int = 0
      while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
          if (!it.hasNext()) break
          // The collection grew while iterating: enlarge by about half
          val newSize: Int = (i * 3 + 1).ushr(1)
          // Grows by about half: i = 4 gives (13 >>> 1) = 6. If that overflows to no more than i,
          // capacity jumps to 2147483645, and an array already that large throws OutOfMemoryError.
          val newCapacity: Int = if (newSize > i) newSize else if (i < 2147483645) 2147483645 else throw
              OutOfMemoryError()
          result = result.copyOf(newCapacity)
        } else if (!it.hasNext()) {
          result = result.copyOf(i)
          break
        }
      }
      return result
    }

    @JvmStatic
    public fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
      val size: Int = collection.size
      if (size == 0) {
        if (array.size > 0) array[0] = null
        return array
      }
      val it: Iterator<Any?> = collection.iterator()
      if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
      }
      @Suppress("UNCHECKED_CAST")
      var result: Array<Any?> = if (size <= array.size) {
        array
      } else {
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
      }
      var i: Int = 0
      while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
          if (!it.hasNext()) break
          // The collection grew while iterating: enlarge by about half
          val cap: Int = (i * 3 + 1).ushr(1)
          val newCapacity: Int = if (cap > i) cap else if (i < 2147483645) 2147483645 else throw
              OutOfMemoryError()
          result = result.copyOf(newCapacity)
        } else if (!it.hasNext()) {
          // Only a caller's array with room left gets the marker: length 5 holding 3 elements gets
          // null at index 3. A newly made array is trimmed instead.
          if (result === array) {
            // Mark the end of the elements in the caller's array
            array[i] = null
            return array
          }
          result = result.copyOf(i)
          break
        }
      }
      return result
    }

    /**
     * Two separate instances; nothing in this class tells them apart.
     */
    @JvmField
    public val INSTANCE: WindowInsetsUtilsLibraryCopies = WindowInsetsUtilsLibraryCopies()

    @JvmField
    public val INSTANCE_ALT: WindowInsetsUtilsLibraryCopies = WindowInsetsUtilsLibraryCopies()

    @JvmField
    public val XYZ_TO_LMS: Array<FloatArray> = arrayOf(floatArrayOf(0.401288f, 0.650173f,
        -0.051461f), floatArrayOf(-0.250268f, 1.204414f, 0.045854f), floatArrayOf(-0.002079f, 0.048952f,
        0.953127f))

    @JvmField
    public val LMS_TO_XYZ: Array<FloatArray> = arrayOf(floatArrayOf(1.8620678f, -1.0112547f,
        0.14918678f), floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f), floatArrayOf(-0.0158415f,
        -0.03412294f, 1.0499644f))

    /**
     * labToArgb scales X, Y and Z by these entries in order, so Y keeps the 0..100 scale of
     * lightness.
     */
    @JvmField
    public val D65_WHITE: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

    /**
     * The middle row sums to exactly 1.0 (0.2126 + 0.7152 + 0.0722).
     */
    @JvmField
    public val RGB_TO_XYZ: Array<FloatArray> = arrayOf(floatArrayOf(0.41233894f, 0.35762063f,
        0.18051042f), floatArrayOf(0.2126f, 0.7152f, 0.0722f), floatArrayOf(0.01932141f, 0.11916382f,
        0.9503448f))
  }
}
