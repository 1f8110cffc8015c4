/*
 * Empty final class with no members or behavior.
 */
package app.support;

public final class NetworkModule {}
