/*
 * Asks whether an item may be emitted; the check may throw MissingBackpressureException.
 */
package app.support;

import rx.exceptions.MissingBackpressureException;

public interface BackpressureCheck
{
    boolean canEmit() throws MissingBackpressureException;
}
