/*
 * Keeps the WorkDatabase and the task executor given to its constructor as final fields. It
 * declares no methods of its own, and VALUE is the constant zero.
 */
package app.support;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater implements Marker22 {
   public static final int VALUE;
   public final WorkDatabase workDatabase;
   public final AppMarker workTaskExecutor;
   static {
      VALUE = 0;
      // the tag is created but not kept
      WorkLogger.createTag("WorkProgressUpdater");
   }

   public WorkProgressUpdater(WorkDatabase workDBatabase, AppMarker taskExecutor) {
      this.workDatabase=workDBatabase;
      this.workTaskExecutor=taskExecutor;
   }


}
