/*
 * c1 subclass that fetches ThreadLocalRandom.current() on every call, so each thread draws from
 * its own generator.
 */
package app.support;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends c1 {

    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }

    @Override
    public final int nextInt(int from, int until) {
        // The range runs from from, inclusive, to until, exclusive. A from that is not below until
        // throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public final double nextDouble(double until) {
        return ThreadLocalRandom.current().nextDouble(until);
    }
}
