package app.support;

/** Dagger's provider factory, under the name the app.support factories implement. */
public interface Factory<T> extends dagger.internal.Factory<T> {
}
