/*
 * w42 subclass tied to a coroutine Job, whose K override returns false for every cause it is
 * given.
 */
package app.support;

public final class CoroutineFailureHandler extends w42 {
    public CoroutineFailureHandler(kotlinx.coroutines.Job continuation) {
        super(continuation);
    }

    @Override
    public final boolean K(Throwable cause) {
        return false;
    }
}
