/*
 * Animation evaluator that linearly interpolates between two Double values.
 */
package app.support;

import android.animation.TypeEvaluator;

public final class DoubleEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        double doubleValue = ((Double) obj).doubleValue();
        // With start 2.0, end 6.0 and fraction 0.25, the result is (6 − 2) × 0.25 + 2 = 3.0.
        return Double.valueOf(((((Double) obj2).doubleValue() - doubleValue) * ((double) f)) + doubleValue);
    }
}
