/*
 * Marks the job built by a JobInfo builder as expedited, asking the system scheduler to run it
 * promptly.
 */
package app.support;

import android.app.job.JobInfo;

import androidx.annotation.NonNull;

public final class JobExpeditor {

    public static void markExpedited(@NonNull JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
