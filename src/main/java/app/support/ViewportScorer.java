/*
 * Places and scores a viewport scaled to fit a target, working from the scaled size that scaleTo
 * returns.
 */
package app.support;

import android.graphics.Rect;

public final class ViewportScorer extends ViewRectCalculator {
    @Override
    public final Rect getOverlapRect(ScoredItem viewport, ScoredItem target) {
        ScoredItem overlap;
        overlap = viewport.scaleTo(target);
        viewport.toString();
        overlap.toString();
        target.toString();
        // Integer halves centre the scaled box on the target: a scaled width of 200 over a target
        // of 100 gives offset 50 and a rect running from -50 to 150.
        int xOffset = (overlap.width - target.width) / 2;
        int yOffset = (overlap.height - target.height) / 2;
        return new Rect(-xOffset, -yOffset, overlap.width - xOffset, overlap.height - yOffset);
    }

    @Override
    public final float measureOverlap(ScoredItem viewport, ScoredItem target) {
        float clamp;
        ScoredItem overlap;
        // A viewport with a zero or negative side scores 0.
        if (viewport.width > 0 && viewport.height > 0) {
            overlap = viewport.scaleTo(target);
            float width = (overlap.width * 1.0f) / viewport.width;
            // Upscaling is penalised.
            if (width > 1.0f) {
                width = (float) Math.pow(1.0f / width, 1.1d);
            }
            float width2 = (overlap.width * 1.0f) / target.width;
            float sum = (overlap.height * 1.0f) / target.height + width2;
            // The score is the width ratio divided by the squared sum of the two fill ratios: a
            // scaled box that matches the target exactly, with ratio 1, scores 1/4, and a ratio of
            // 2 is first reduced to 0.5^1.1, about 0.467.
            clamp = 1.0f / sum / sum * width;
        } else {
            clamp = 0.0f;
        }
        return clamp;
    }
}
