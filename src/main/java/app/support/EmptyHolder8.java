/*
 * Declares a final class with no state, built only through its empty constructor.
 */
package app.support;

public final class EmptyHolder8 {

    public EmptyHolder8() {
    }
}
