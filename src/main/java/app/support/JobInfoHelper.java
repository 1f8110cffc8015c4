/*
 * Marks a job as important while the app is in the foreground.
 */
package app.support;

import android.app.job.JobInfo;

public final class JobInfoHelper {
    public static void setImportantForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
