/*
 * Final class with no members, state or behaviour.
 */
package app.support;

public final class UnusedStub {
}
