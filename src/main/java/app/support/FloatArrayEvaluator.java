/*
 * Animator evaluator for float arrays, where each output element comes from
 * MathUtils.scaleAndOffset given the end value, start value and fraction.
 */
package app.support;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    public float[] array;

    public FloatArrayEvaluator(float[] array) {
        this.array = array;
    }

    @Override
    public final float[] evaluate(float fraction, float[] startValue, float[] endValue) {
        // When array is set, that same array is overwritten and returned on every call, so earlier
        // results change; otherwise each call allocates one of startValue's length.
        float[] result = this.array;
        if (result == null) {
            result = new float[startValue.length];
        }
        // The loop runs to result.length, so startValue and endValue must be at least that long.
        for (int i = 0; i < result.length; i++) {
            float start = startValue[i];
            result[i] = MathUtils.scaleAndOffset(endValue[i], start, fraction, start);
        }
        return result;
    }
}
