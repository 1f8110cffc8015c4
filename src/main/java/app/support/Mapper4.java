/*
 * Interface that extends Callback2 under its own name without adding methods.
 */
package app.support;

public interface Mapper4<P, R> extends Callback2<P, R> {}
