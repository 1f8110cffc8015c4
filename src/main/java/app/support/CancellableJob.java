/*
 * A coroutine Job that also exposes the CancellationException describing its cancellation.
 */
package app.support;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public interface CancellableJob extends Job {
	CancellationException getCancellation();
}
