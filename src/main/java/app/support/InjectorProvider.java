/*
 * Declares the single method that hands out a Dagger AndroidInjector for arbitrary objects.
 */
package app.support;

public interface InjectorProvider {
    dagger.android.AndroidInjector<Object> androidInjector();
}
