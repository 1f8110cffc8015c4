/*
 * Adapts a java.util.Random supplied by subclasses to Kotlin's Random, forwarding each call to
 * getImpl.
 */
package app.support;

import kotlin.random.Random;

public abstract class DelegatingRandom extends Random {
    public abstract java.util.Random getImpl();

    @Override
    public int nextBits(int i) {
        // Yields 0 when no bits are requested
        return (-i >> 31) & (getImpl().nextInt() >>> (32 - i));
    }

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override
    public int nextInt(int i) {
        return getImpl().nextInt(i);
    }

    @Override
    public boolean nextBoolean() {
        return getImpl().nextBoolean();
    }

    @Override
    public double nextDouble() {
        return getImpl().nextDouble();
    }

    @Override
    public float nextFloat() {
        return getImpl().nextFloat();
    }
}
