/*
 * Contract for a holder that exposes a Dagger DispatchingAndroidInjector.
 */
package app.support;

import dagger.android.DispatchingAndroidInjector;

public interface InjectorOwner {

    DispatchingAndroidInjector getInjector();
}
