/*
 * Supplies EventReminderWorker factories for injection, returning a new WorkerFactory on each get
 * call from one shared provider instance.
 */
package com.telvazo.eventreminder;

import javax.inject.Provider;

public final class EventReminderWorkerProvider implements Provider {
    public static final EventReminderWorkerProvider instance = new EventReminderWorkerProvider();

    @Override
    public final Object get() {
        return new EventReminderWorker.WorkerFactory();
    }
}
