/*
 * Abstract Runnable that carries a numeric limit and a Scheduler; the no-argument constructor uses
 * 0 and Schedulers2.DEFAULT.
 */
package app.support;

public abstract class DelayedTask implements Runnable {

    public long charsLeft;
    public Scheduler executor;

    public DelayedTask(long limit, Scheduler impl) {
        charsLeft = limit;
        executor = impl;
    }

    public DelayedTask() {
        this(0L, Schedulers2.DEFAULT);
    }
}
