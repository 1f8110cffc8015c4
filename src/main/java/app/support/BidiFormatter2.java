/*
 * Decides whether text reads right to left. Each heuristic pairs an optional estimator with a
 * fixed fallback: isRtl checks its arguments, asks the estimator for a verdict of 0 (right to
 * left), 1 (left to right) or 2 (unknown), and returns the fallback when there is no estimator or
 * the verdict is neither 0 nor 1.
 */
package app.support;

public final class BidiFormatter2 {

    /**
     * Both first-strong heuristics share the stateless estimator and differ only on unknown text:
     * "123" has no strong character, so this one answers false and FIRST_STRONG_RTL answers true.
     */
    public static final FixedDirectionHeuristic FIRST_STRONG_LTR = new FixedDirectionHeuristic(FirstStrongEstimator.INSTANCE, false);

    public static final FixedDirectionHeuristic FIRST_STRONG_RTL = new FixedDirectionHeuristic(FirstStrongEstimator.INSTANCE, true);
    /**
     * Without an estimator these ignore the text and return their fixed value once the argument
     * check passes.
     */
    public static final FixedDirectionHeuristic LTR = new FixedDirectionHeuristic(null, false);
    public static final FixedDirectionHeuristic RTL = new FixedDirectionHeuristic(null, true);

    public static final class FirstStrongEstimator implements DirectionalityEstimator {

        public static final FirstStrongEstimator INSTANCE = new FirstStrongEstimator();

        @Override
        public final int estimateDirectionality(CharSequence charSequence, int i) {
            int i2 = i + 0;
            int i3 = 2;
            for (int i4 = 0; i4 < i2 && i3 == 2; i4++) {
                byte directionality = Character.getDirectionality(charSequence.charAt(i4));
                FixedDirectionHeuristic fixedDirectionHeuristic = BidiFormatter2.LTR;
                // The left-to-right class and its embedding and override codes give 1; both
                // right-to-left classes and the right-to-left embedding and override codes give 0;
                // all others keep the scan going.
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        switch (directionality) {
                            case 14:
                            case 15:
                                i3 = 1;
                                continue;
                            case 16:
                            case 17:
                                break;
                            default:
                                i3 = 2;
                                continue;
                        }
                    }
                    i3 = 0;
                } else {
                    i3 = 1;
                }
            }
            return i3;
        }
    }

    public interface DirectionalityEstimator {

        int estimateDirectionality(CharSequence charSequence, int i);
    }

    public static final class FixedDirectionHeuristic extends DirectionHeuristic {

        public final boolean rtl;

        public FixedDirectionHeuristic(FirstStrongEstimator firstStrongEstimator, boolean z) {
            super(firstStrongEstimator);
            this.rtl = z;
        }

        @Override
        public final boolean defaultIsRtl() {
            return this.rtl;
        }
    }

    public static abstract class DirectionHeuristic implements TextDirectionCheck {
        public final DirectionalityEstimator estimator;

        public abstract boolean defaultIsRtl();

        public DirectionHeuristic(FirstStrongEstimator firstStrongEstimator) {
            this.estimator = firstStrongEstimator;
        }

        public final boolean isRtl(CharSequence charSequence, int i) {
            // i counts characters from the start, so it may equal the length but not exceed it.
            if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
                throw new IllegalArgumentException();
            }
            DirectionalityEstimator directionalityEstimator = this.estimator;
            if (directionalityEstimator == null) {
                return defaultIsRtl();
            }
            int estimateDirectionality = directionalityEstimator.estimateDirectionality(charSequence, i);
            if (estimateDirectionality != 0) {
                if (estimateDirectionality != 1) {
                    return defaultIsRtl();
                }
                return false;
            }
            return true;
        }
    }
}
