/*
 * A FrameLayout that paints a rounded-rectangle drop shadow as its own background. At construction
 * it reads the corner radius, shadow radius and x/y offsets from XML attributes. It then pads
 * itself by shadow radius plus offset, so children stay clear of the shadow. Each time the size
 * changes to a non-zero value, it renders a new bitmap of the view's size with a shadow-layer
 * paint and sets it as the background.
 */
package com.obvaria.asphalt.marker

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.obvaria.asphalt.R
import kotlin.math.abs

class AsphaltMarkerShadowLayout : FrameLayout {

    /**
     * The corner radius for the shadow
     */
    private var mCornerRadius = 0f

    /**
     * The radius for the shadow
     */
    private var mShadowRadius = 0f

    /**
     * The dx for the shadow
     */
    private var mDx = 0f

    /**
     * The dy for the shadow
     */
    private var mDy = 0f

    /**
     * The color for the shadow
     */
    @ColorInt
    private var mShadowColor = 0

    /**
     * The default uses the background's minimum size. Since the background is a bitmap of the
     * previous size, it would otherwise stop the view from shrinking.
     */
    override fun getSuggestedMinimumWidth(): Int {
        return 0
    }

    override fun getSuggestedMinimumHeight(): Int {
        return 0
    }

    /**
     * With no attribute set, every dimension reads its default of 0, so the padding is 0.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    private fun createShadowBitmap(
        shadowWidth: Int,
        shadowHeight: Int,
        cornerRadius: Float,
        shadowRadius: Float,
        dx: Float,
        dy: Float,
        shadowColor: Int,
        fillColor: Int
    ): Bitmap {
        // ALPHA_8 stores only per-pixel alpha, so only the shadow's opacity is kept, not its hue.
        val output =
            Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ALPHA_8)
        val c = Canvas(output)
        // Inset by shadowRadius on every side, so the blur fits inside the bitmap.
        val shadowRect = RectF(
            shadowRadius,
            shadowRadius, shadowWidth - shadowRadius, shadowHeight - shadowRadius
        )
        // Both signs shrink the rect equally on both sides. With w = 200, shadowRadius = 10 and dx
        // = 4, left = 14 and right = 186. The shadow shifted 4 to the right then ends at 190, and
        // its 10-pixel blur ends at 200.
        if (dy > 0) {
            shadowRect.top += dy
            shadowRect.bottom -= dy
        } else if (dy < 0) {
            shadowRect.top += abs(dy)
            shadowRect.bottom -= abs(dy)
        }
        if (dx > 0) {
            shadowRect.left += dx
            shadowRect.right -= dx
        } else if (dx < 0) {
            shadowRect.left += abs(dx)
            shadowRect.right -= abs(dx)
        }
        val shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        shadowPaint.color = fillColor
        shadowPaint.style = Paint.Style.FILL
        // The shadow layer is skipped in the layout editor preview.
        if (!isInEditMode) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor)
        }
        c.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)
        return output
    }

    /**
     * Lint is silenced because initAttributes recycles the array in its finally block.
     */
    @SuppressLint("Recycle")
    private fun getTypedArray(context: Context, attributeSet: AttributeSet?, attr: IntArray): TypedArray? =
        context.obtainStyledAttributes(attributeSet, attr, 0, 0)

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        getTypedArray(context, attributeSet, R.styleable.AsphaltMarkerShadowLayout)?.apply {
            try {
                mCornerRadius = getDimension(R.styleable.AsphaltMarkerShadowLayout_asphaltCornerRadius, 0f)
                mShadowRadius = getDimension(R.styleable.AsphaltMarkerShadowLayout_asphaltShadowRadius, 0f)
                mDx = getDimension(R.styleable.AsphaltMarkerShadowLayout_asphaltDx, 0f)
                mDy = getDimension(R.styleable.AsphaltMarkerShadowLayout_asphaltDy, 0f)
                // The shadow color comes from this constant, not from an attribute.
                mShadowColor = Color.parseColor("#40000000")
            } finally {
                recycle()
            }
        }
    }

    private fun initView(context: Context, attributeSet: AttributeSet?) {
        initAttributes(context, attributeSet)
        // For example, shadow radius 10 with dx = -4 gives 14 on the left and right. The values
        // are truncated to whole pixels.
        val xPadding = mShadowRadius + abs(mDx)
        val yPadding = mShadowRadius + abs(mDy)
        setPadding(xPadding.toInt(), yPadding.toInt(), xPadding.toInt(), yPadding.toInt())
    }

    private fun setBackgroundCompat(w: Int, h: Int) {
        val bitmap = createShadowBitmap(
            w, h, mCornerRadius, mShadowRadius, mDx, mDy, mShadowColor,
            Color.TRANSPARENT
        )
        val drawable: Drawable = BitmapDrawable(
            resources,
            bitmap
        )
        background = drawable
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bitmap.createBitmap rejects a zero width or height, so zero sizes keep the old
        // background.
        if (w > 0 && h > 0) {
            setBackgroundCompat(w, h)
        }
    }

    /**
     * Every constructor runs initView after super, so attributes and padding are set before the
     * first layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }
}
