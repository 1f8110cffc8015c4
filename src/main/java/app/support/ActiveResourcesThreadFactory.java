/*
 * Creates threads named "glide-active-resources" whose tasks run through PriorityRunnable, which
 * lowers the thread to background priority first.
 */
package app.support;

import java.util.concurrent.ThreadFactory;

public final class ActiveResourcesThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(new PriorityRunnable(runnable), "glide-active-resources");
    }
}
