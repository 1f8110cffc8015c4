// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.executor;

public final class TaskHandler {
    public TaskHandler(Object logger) {
    }
}
