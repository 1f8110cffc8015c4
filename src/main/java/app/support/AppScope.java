/*
 * Marker interface with the javax.inject Singleton scope annotation; it declares no members.
 */
package app.support;

import javax.inject.Singleton;

@Singleton
public interface AppScope { }
