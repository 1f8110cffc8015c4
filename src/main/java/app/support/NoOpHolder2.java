package app.support;

/**
 * Holds no state or members.
 */
public final class NoOpHolder2 {
}
