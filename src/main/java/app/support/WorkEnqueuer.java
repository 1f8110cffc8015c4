/*
 * Abstract entry point for enqueuing a list of work under a unique name, with the
 * ExistingWorkPolicy deciding how work already queued under that name is handled.
 */
package app.support;

import android.annotation.SuppressLint;

import androidx.work.ExistingWorkPolicy;

import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkEnqueuer {
    public abstract WorkOperation enqueue(
            String uniqueWorkName,
            ExistingWorkPolicy existingWorkPolicy,
            List work);
}
