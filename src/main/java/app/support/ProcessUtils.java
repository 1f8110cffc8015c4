/*
 * Decides whether the code is running in the app's main process for a WorkManager configuration.
 * It first finds the current process name, trying three sources in turn:
 * Application.getProcessName on API 28 and later, otherwise ActivityThread.currentProcessName
 * through reflection, and then the running-process entry whose pid matches. It then compares that
 * name with the configured default process name, or with the application's own process name when
 * none is configured.
 */
package app.support;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.Configuration;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class ProcessUtils {

    static {
        WorkLogger.createTag("ProcessUtils");
    }

    /**
     * True when the current process name equals the configured default process name, or else the
     * application's declared process name.
     */
    public static boolean isMainProcess(Context context, Configuration configuration) {
        String processName;
        boolean res;

        // The labeled block lets each lookup jump straight to the comparison as soon as it finds a
        // name.
        resolved:
        {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                try {
                    // initialize=false loads ActivityThread without running its static
                    // initializers.
                    Class cls = Class.forName("android.app.ActivityThread", false, ProcessUtils.class.getClassLoader());
                    Method declaredMethod = cls.getDeclaredMethod("currentProcessName");
                    declaredMethod.setAccessible(true);
                    Object result = declaredMethod.invoke(null);
                    // A non-String result, including null, falls through to the pid lookup.
                    if (result instanceof String) {
                        processName = (String) result;
                        break resolved;
                    }
                } catch (Throwable throwable) {
                    // Any failure, such as a missing class or method or a refused access, is
                    // logged and then handled by the pid lookup.
                    WorkLogger.getInstance().debug(throwable);
                }

                int pid = android.os.Process.myPid();
                ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                if (mActivityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcessesList = mActivityManager.getRunningAppProcesses();
                    if (runningAppProcessesList != null && !runningAppProcessesList.isEmpty()) {
                        Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcessesList.iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            ActivityManager.RunningAppProcessInfo process = iterator.next();
                            // The first running process whose pid matches gives the name.
                            if (process.pid == pid) {
                                processName = process.processName;
                                break resolved;
                            }
                        }
                    }
                }
                // If nothing matched, the name stays null, and TextUtils.equals then returns true
                // only if the other name is also null.
                processName = null;
            }
        }

        String processName2 = configuration.getDefaultProcessName();
        // An empty configured name counts as unset, so the application's process name is used
        // instead.
        if (!TextUtils.isEmpty(processName2)) {
            res = TextUtils.equals(processName, processName2);
        } else {
            // Example: running in "app:remote" while the application's process is "app" gives
            // false.
            res = TextUtils.equals(processName, context.getApplicationInfo().processName);
        }

        return res;
    }
}
