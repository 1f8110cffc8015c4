package com.telvazo.eventreminder;

import app.support.TypedProvider;

public final class EventReminderWorkerProvider implements TypedProvider {
    /**
     * One shared provider; each get still returns a new factory.
     */
    public static final EventReminderWorkerProvider instance = new EventReminderWorkerProvider();

    @Override
    public final Object get() {
        return new EventReminderWorker.WorkerFactory();
    }
}
