/*
 * Holds one WorkDatabase reference, fixed at construction, for callers to read.
 */
package app.support;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseHolder {

  public final WorkDatabase database;

  public WorkDatabaseHolder(WorkDatabase database) {
    this.database = database;
  }
}
