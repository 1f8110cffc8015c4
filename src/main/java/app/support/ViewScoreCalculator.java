/*
 * Rates how well a source rectangle fits a destination once it is scaled to cover it, using the
 * scale factor and the visible area share. It also gives that scaled rectangle centered on the
 * destination.
 */
package app.support;

import android.graphics.Rect;

public final class ViewScoreCalculator extends ViewRectCalculator {
   @Override
   public final float measureOverlap(ScoredItem sourceRect, ScoredItem destRect) {
      float score;
      // Example: if scaleToCover turns a 100x50 source into 200x100 for a 100x100 destination, the
      // ratio is 2. That gives a scale score of 0.5^1.1 ≈ 0.467 and an area ratio of 0.5, so the
      // result is 8 × 0.467 ≈ 3.73.
      if (sourceRect.width > 0 && sourceRect.height > 0) {
         ScoredItem scaled = sourceRect.scaleToCover(destRect);
         score = (float)scaled.width * 1.0F / (float)sourceRect.width;
         float scaleScore = score;
         if (score > 1.0F) {
            scaleScore = (float)Math.pow((double)(1.0F / score), 1.1D);
         }

         score = (float)destRect.width * 1.0F / (float)scaled.width * ((float)destRect.height * 1.0F / (float)scaled.height);
         score = 1.0F / score / score / score * scaleScore;
      } else {
         score = 0.0F;
      }

      return score;
   }

   @Override
   public final Rect getOverlapRect(ScoredItem sourceRect, ScoredItem destRect) {
      ScoredItem scaled = sourceRect.scaleToCover(destRect);
      sourceRect.toString();
      scaled.toString();
      destRect.toString();
      // Offsets are half the overhang, using integer division; 200x100 over 100x100 gives
      // Rect(-50, 0, 150, 100).
      int dx = (scaled.width - destRect.width) / 2;
      int dy = (scaled.height - destRect.height) / 2;
      return new Rect(-dx, -dy, scaled.width - dx, scaled.height - dy);
   }
}
