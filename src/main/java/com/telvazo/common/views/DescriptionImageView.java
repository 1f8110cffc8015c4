/*
 * Image view that paints its content description as centered text beneath the image. The
 * constructor styles the paint from an optional text-appearance resource named in the layout
 * attributes. onDraw rebuilds the text layout on each draw and centers it vertically.
 */
package com.telvazo.common.views;

import app.support.CanvasUtils;
import app.support.StaticLayoutBuilder;
import app.support.TextAppearanceAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvazo.common.R;

/**
 * Image view that displays text layout
 */
public final class DescriptionImageView extends AppCompatImageView {
    public TextPaint descriptionPaint = new TextPaint();

    public DescriptionImageView(Context context) {
        this(context, null);
    }

    public DescriptionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DescriptionImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DescriptionImageView, 0, 0);
            // -1 marks a missing attribute, so only a positive resource id is used to style the
            // paint.
            final int descTextAppearanceRes = typedArray.getResourceId(R.styleable.DescriptionImageView_descriptionTextAppearance, -1);
            // Each TypedArray is recycled right after its values are read.
            typedArray.recycle();
            if (descTextAppearanceRes > 0) {
               final TypedArray textAppearanceAttrs = context.getTheme().obtainStyledAttributes(descTextAppearanceRes, R.styleable.TextAppearance);
               final TextAppearanceAttributes textAppearance = TextAppearanceAttributes.TextAppearanceParser.fromAttributes(context, textAppearanceAttrs);
                textAppearanceAttrs.recycle();
                final Paint description = this.descriptionPaint;
                final ColorStateList textColor = textAppearance.textColor;
                if (textColor != null) {
                    // Only the default color of the state list is used, so view states such as
                    // pressed do not recolor the text.
                    description.setColor(textColor.getDefaultColor());
                }
                float size = textAppearance.textSize;
                description.setTextSize(size);
                final Typeface fontTypeface = textAppearance.fontTypeface;
                if (fontTypeface != null) {
                    description.setTypeface(Typeface.create(fontTypeface, textAppearance.textStyle));
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (getContentDescription() != null) {
            final CharSequence textToDraw = getContentDescription();
            // The text wraps to the full view width and is centered horizontally within it.
            final StaticLayout textLayout = StaticLayoutBuilder.create(textToDraw, this.descriptionPaint, getWidth(), Layout.Alignment.ALIGN_CENTER);
            // Vertical centering: a 200 px tall view with an 80 px text layout gives an offset of
            // 100 - 40 = 60.
            final int yOffset = getHeight() / 2 - (textLayout.getHeight() / 2);
            CanvasUtils.drawLayout(textLayout, canvas, 0.0F, yOffset);
        }
        // The image is drawn after the text, so an opaque image covers it.
        super.onDraw(canvas);
    }
}
