package app.support;

/**
 * Declares no members of its own; T passes straight through to w91.
 */
public interface ResultCallback4<T> extends w91<T> {
}
