/*
 * Keeps a foreground processor, a task executor and the work-spec DAO, which is taken from the
 * database once at construction. The static block creates the logger tag when the class loads.
 */
package app.support;

import androidx.work.impl.WorkDatabase;

public final class ForegroundUpdater implements EventMarker {
   public final ForegroundProcessor foregroundProcessor;
   public final TaskExecutor taskExecutor;
   public final WorkSpecDao workSpecDao;

   static {
      WorkLogger.createTag("WMFgUpdater");
   }

   public ForegroundUpdater(WorkDatabase database, TaskExecutor taskExecutor, ForegroundProcessor foregroundProcessor) {
      this.taskExecutor = taskExecutor;
      this.foregroundProcessor = foregroundProcessor;
      this.workSpecDao = database.workSpecDao();
   }
}
