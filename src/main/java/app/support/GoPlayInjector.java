/*
 * Dagger AndroidInjector builder bound to the GoPlay application, with no members of its own.
 */
package app.support;

import com.telvazo.android.GoPlay;

import dagger.android.AndroidInjector;

public abstract class GoPlayInjector extends AndroidInjector.Builder<GoPlay> {
}
