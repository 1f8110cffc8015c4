package app.support;

import javax.inject.Provider;

/**
 * Declares no members beyond those of javax.inject.Provider.
 */
public interface TypedProvider<T> extends Provider<T> {
}
