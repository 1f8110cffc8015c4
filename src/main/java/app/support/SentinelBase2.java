/*
 * Abstract Sentinel subtype with two singleton markers, Empty and Unset. Both pass kind 0 to a
 * constructor that ignores it, so they differ only by class and identity.
 */
package app.support;

public abstract class SentinelBase2 extends Sentinel {
    public SentinelBase2(int kind) {
    }

    public static final class Empty extends SentinelBase2 {
        public static final Empty instance = new Empty();

        public Empty() {
            super(0);
        }
    }

    public static final class Unset extends SentinelBase2 {
        public static final Unset instance = new Unset();

        public Unset() {
            super(0);
        }
    }
}
