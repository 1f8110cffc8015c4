package app.support;

import kotlin.Unit;
import app.support.mz;
import app.support.v42;

public final class ChildHandleNode extends v42 implements mz {
    public final kotlinx.coroutines.ChildJob parentJob;

    public ChildHandleNode(kotlinx.coroutines.JobSupport mVar) {
        this.parentJob = mVar;
    }

    @Override
    public final boolean a(Throwable th) {
        return j().childCancelled(th);
    }

    @Override
    public final kotlinx.coroutines.Job getParent() {
        return j();
    }

    /**
     * Ignores the given cause; it passes j() to parentJob.parentCancelled instead.
     */
    @Override
    public final void i(Throwable th) {
        this.parentJob.parentCancelled(j());
    }

    /**
     * The argument must be a Throwable or null; the result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        i((Throwable) obj);
        return Unit.INSTANCE;
    }
}
