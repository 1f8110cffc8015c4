/*
 * Adapts ChipViewTag items for a chip view, choosing each chip's background and text styling from
 * the tag's state. The three ChipViewType values TRANSPARENT, ONLY_BORDER and ROUND_CORNER_FILL
 * each get their own background resource and text setup. Any other state gets 0 as its background
 * and only has its text centred, so its size and padding stay as the layout defines them.
 */
package app.support

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.telvazo.common.R
import com.telvazo.common.views.ChipViewTag
import com.telvazo.common.views.ChipViewTag.ChipViewType
import com.plumillonforge.android.chipview.ChipViewAdapter

class ChipTagAdapter(context: Context) :
    ChipViewAdapter(context, null) {

    init {
        // Both dimension resources are converted to whole pixels once at construction, so they
        // follow the device density and do not change afterwards.
        this.f = context.resources.getDimensionPixelSize(R.dimen.dimen_2dp)
        this.c = context.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
    }

    /**
     * Every chip uses this one layout. f below looks up a TextView with id android.R.id.text1 in
     * it and throws if none is found.
     */
    override fun e(): Int {
        return R.layout.layout_chipview
    }

    /**
     * Returns 0 for every position, whatever the tag's state.
     */
    override fun b(position: Int): Int {
        return 0
    }

    /**
     * Maps the tag's state to a background resource. For example, a rating tag created with
     * ONLY_BORDER.type gets background_border_rectangle_gray, and an unknown state returns 0. The
     * item from d(position) must be a ChipViewTag or the cast throws.
     */
    override fun c(position: Int): Int {
        val data = this.d(position) as ChipViewTag
        return when (data.state) {
            ChipViewType.TRANSPARENT.type -> {
                R.color.transparent
            }

            ChipViewType.ONLY_BORDER.type -> {
                R.drawable.background_border_rectangle_gray
            }

            ChipViewType.ROUND_CORNER_FILL.type -> {
                R.drawable.background_fill_rectangle_gray
            }

            else -> {
                0
            }
        }
    }

    /**
     * Also returns 0 for every position, independent of the tag.
     */
    override fun a(position: Int): Int {
        return 0
    }

    override fun f(position: Int, holder: View) {
        val data = this.d(position) as ChipViewTag

        val textView = holder.findViewById<TextView>(android.R.id.text1)
        // WRAP_CONTENT width with MATCH_PARENT height, together with centre gravity on both the
        // params and the text, centres the text across the chip's full height.
        val params =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        params.gravity = Gravity.CENTER
        textView.gravity = Gravity.CENTER
        textView.layoutParams = params

        val scale = this.a.resources.displayMetrics.density
        // Converts dp to pixels, rounding by adding 0.5 before truncating. At density 2.0, 8dp
        // gives 16 and 2dp gives 4. At density 1.5, 8dp gives 12 and 2dp gives (3 + 0.5).toInt() =
        // 3.
        val paddingPixel: Int = (8 * scale + 0.5f).toInt()
        val paddingVerticalPixel: Int = (2 * scale + 0.5f).toInt()

        when (data.state) {

            // Transparent chips use 12sp text and no horizontal padding. The bordered and filled
            // chips use 10sp text and 8dp side padding instead.
            ChipViewType.TRANSPARENT.type -> {
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    12f,
                )
                textView.setPadding(0, paddingVerticalPixel, 0, paddingVerticalPixel)
                // Adds 8dp of extra line spacing with a multiplier of 1.0. All three branches
                // apply the same values.
                textView.setLineSpacing(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8.0f,
                        this.a.resources.displayMetrics,
                    ),
                    1.0f,
                )
            }

            ChipViewType.ONLY_BORDER.type -> {
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    10f,
                )
                textView.setPadding(
                    paddingPixel,
                    paddingVerticalPixel,
                    paddingPixel,
                    paddingVerticalPixel
                )

                textView.setLineSpacing(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8.0f,
                        this.a.resources.displayMetrics,
                    ),
                    1.0f,
                )
            }

            ChipViewType.ROUND_CORNER_FILL.type -> {
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    10f,
                )
                textView.setPadding(
                    paddingPixel,
                    paddingVerticalPixel,
                    paddingPixel,
                    paddingVerticalPixel
                )

                textView.setLineSpacing(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8.0f,
                        this.a.resources.displayMetrics,
                    ),
                    1.0f,
                )
            }
        }
    }
}
