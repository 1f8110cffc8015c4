/*
 * Mutable holder for a single int count that starts at zero and is not synchronized.
 */
package app.support;

public final class CounterHolder {

    public int count;
}
