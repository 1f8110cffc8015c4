/*
 * A kotlinx Job that can take a JobSupport as an attached child.
 */
package app.support;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public interface ChildJobSource extends Job {
  void attachChild(JobSupport child);
}
