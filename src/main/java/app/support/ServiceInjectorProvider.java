package app.support;

import android.app.Service;

import dagger.android.AndroidInjector;

/**
 * Supplies a Dagger injector for Android services, so a service can get its dependencies injected.
 */
public interface ServiceInjectorProvider {
    AndroidInjector<Service> serviceInjector();
}
