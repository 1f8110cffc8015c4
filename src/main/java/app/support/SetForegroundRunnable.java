/*
 * Moves a running work item to the foreground and completes a future with the outcome. run reads
 * the work's state from the owner's work spec store and hands the foreground details to the work
 * processor. It then starts the dispatcher service and completes the future; any throwable along
 * the way is passed to the future instead.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

public final class SetForegroundRunnable implements Runnable {
    public final Context context;
    public final ForegroundInfoUpdater owner;
    public final SettableFuture future;
    public final ForegroundDetails foregroundInfo;
    public final UUID workId;

    public SetForegroundRunnable(ForegroundInfoUpdater owner, SettableFuture future, UUID id, ForegroundDetails mForegroundInfo, Context context) {
        this.owner = owner;
        this.future = future;
        this.workId = id;
        this.foregroundInfo = mForegroundInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // When the future's state object is an AbstractFuture.b, these steps are skipped and
            // the future is still completed with null below.
            if (!(this.future.a instanceof AbstractFuture.b)) {
                String id = this.workId.toString();
                WorkInfo.State state = ((WorkSpecQueries) this.owner.workSpecDao).getState(id);
                // Work with no stored state, or with a finished one, fails with
                // IllegalStateException, and the catch below routes that to the future.
                if (state == null || state.isFinished()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                ((WorkProcessor) this.owner.taskExecutor).startForeground(id, this.foregroundInfo);
                Context context = this.context;
                // The intent is built from the same id and foreground details that were just
                // handed to startForeground.
                Intent foregroundService = SystemForegroundDispatcher.a(context, id, this.foregroundInfo);
                context.startService(foregroundService);
            }
            this.future.h(null);
        } catch (Throwable th) {
            this.future.i(th);
        }
    }
}
