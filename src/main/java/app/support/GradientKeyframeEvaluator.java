/*
 * Keyframe evaluator for gradients that blends each color stop's position and color between a
 * keyframe's start and end gradients. It writes every result into one GradientStops allocated in
 * the constructor, so each call returns the same object with overwritten contents.
 */
package app.support;

import java.util.List;

public final class GradientKeyframeEvaluator extends AbstractTransformer {

    /**
     * Sized once from the first keyframe; a caller that keeps the returned value sees it change on
     * the next getValue.
     */
    public final GradientStops evaluatedGradient;

    public GradientKeyframeEvaluator(List keyframes) {
        super(keyframes);

        // Stays 0 when the first start gradient is null, which leaves zero-length arrays. An empty
        // keyframe list throws on get(0).
        int numColorStops = 0;
        // Assume that all of the keyframes have the same gradient length.
        GradientStops startGradient = (GradientStops) ((Keyframe2) keyframes.get(0)).startValue;
        if (startGradient != null) {
            numColorStops = startGradient.colors.length;
        }
        float[] positions = new float[numColorStops];
        int[] colors = new int[numColorStops];
        evaluatedGradient = new GradientStops(colors, positions);
    }

    @Override
    public final Object getValue(Keyframe2 keyFrame, float interpolatedProgress) {
        GradientStops gradient = evaluatedGradient;
        GradientStops startGradient = (GradientStops) keyFrame.startValue;
        GradientStops endGradient = (GradientStops) keyFrame.endValue;
        // Both ends must have equal stop counts. If they have fewer stops than the first keyframe,
        // the trailing array entries keep their old values.
        if (startGradient.colors.length != endGradient.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary ("
                    + startGradient.colors.length + " vs " + endGradient.colors.length + ")");
        }
        // Stop i is blended only with stop i of the other gradient, using the same progress for
        // position and color.
        for (int i = 0; i < startGradient.colors.length; i++) {
            float startPosition = startGradient.positions[i];
            float endPosition = endGradient.positions[i];
            gradient.positions[i] = Interpolation.blend(endPosition, startPosition, interpolatedProgress, startPosition);
            gradient.colors[i] = GammaColor.evaluate(interpolatedProgress, startGradient.colors[i], endGradient.colors[i]);
        }
        return evaluatedGradient;
    }
}
