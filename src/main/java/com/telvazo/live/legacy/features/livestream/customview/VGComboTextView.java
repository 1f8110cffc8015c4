/*
 * Draws text with a horizontal color-gradient fill and a solid outline. onSizeChanged stretches
 * the gradient across the view's width. When strokeWidth is positive, onDraw paints the text
 * twice: first filled with the gradient, then stroked in strokeColor on top.
 */
package com.telvazo.live.legacy.features.livestream.customview;

import androidx.core.content.ContextCompat;
import app.support.Intrinsics;

import app.support.StringFormats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvazo.live.legacy.R;

public final class VGComboTextView extends AppCompatTextView {
    public final LinearGradient gradient;
    public int strokeColor;
    public float strokeWidth;

    public VGComboTextView(Context context) {
        this(context, null, 6, 0);
    }

    public VGComboTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
    }

    // Bit 2 of defaultsMask drops the attribute set; the style attribute always falls back to 0.
    public VGComboTextView(Context context, AttributeSet attributeSet, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }

    public VGComboTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "c");
        // The stroke width is StringFormats.toPixels applied to 1; the outline color defaults to
        // white.
        this.strokeWidth = StringFormats.toPixels(this.getContext(), "context", 1, this.getContext());
        this.strokeColor = ContextCompat.getColor(this.getContext(), R.color.white);
        // Defined over x from 0 to 1 so that one local-matrix scale can fit it to any width;
        // MIRROR repeats it in reverse beyond that range.
        this.gradient = new LinearGradient(0.0f, 0.0f, 1.0f, 0.0f, ContextCompat.getColor(this.getContext(), R.color.combo_text_gradient_start_color), ContextCompat.getColor(this.getContext(), R.color.combo_text_gradient_end_color), Shader.TileMode.MIRROR);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Matrix matrix = new Matrix();
        // For a view 300 pixels wide, the gradient runs from the start color at x 0 to the end
        // color at x 300.
        matrix.setScale((float) w, 1.0f);
        this.gradient.setLocalMatrix(matrix);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            Paint paint = this.getPaint();
            Intrinsics.checkNotNullExpressionValue(paint, "paint");
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(this.gradient);
            super.onDraw(canvas);
            // The shader is cleared so the outline uses the plain text color rather than the
            // gradient.
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.strokeWidth);
            int n = this.getCurrentTextColor();
            // The text color is swapped only for the stroke pass and restored afterwards, so
            // getCurrentTextColor keeps reporting the caller's color.
            this.setTextColor(this.strokeColor);
            super.onDraw(canvas);
            this.setTextColor(n);
        } else {
            // With no positive stroke width the text is drawn once with the paint as it stands;
            // the gradient is not set here.
            super.onDraw(canvas);
        }
    }
}
