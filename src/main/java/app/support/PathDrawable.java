/*
 * Content that can draw itself onto a canvas under a matrix and report its bounds mapped through a
 * matrix.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface PathDrawable extends ContentModel {
    void drawWithMatrix(Canvas canvas, Matrix matrix, int i);

    void transformBounds(RectF rectF, Matrix matrix, boolean z);
}
