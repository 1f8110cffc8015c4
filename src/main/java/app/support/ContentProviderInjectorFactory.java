/*
 * Supplies an AndroidInjector for ContentProvider instances.
 */
package app.support;

import android.content.ContentProvider;

import dagger.android.AndroidInjector;

public interface ContentProviderInjectorFactory {

    AndroidInjector<ContentProvider> injector();

}
