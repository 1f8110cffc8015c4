package app.support;

import java.util.concurrent.Future;
import kotlinx.coroutines.DisposableHandle;

/**
 * Handler with two roles chosen by kind. Kind 0 wraps a Future and any other kind a DisposableHandle; a
 * target of the wrong type fails its cast.
 */
public final class CancelHandler extends BaseViewModel {
    public final int kind;
    public final Object target;

    // kind 0 cancels a Future on failure, any other kind disposes the target.
    @Override
    public final void onCancel(Throwable th) {
        switch (this.kind) {
            case 0:
                // A null throwable means normal completion and leaves the Future alone.
                // cancel(false) does not interrupt a task that is already running.
                if (th != null) {
                    ((Future) this.target).cancel(false);
                    return;
                }
                return;
            default:
                ((DisposableHandle) this.target).dispose();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kinds route through onCancel, which does the kind-specific work.
        switch (this.kind) {
            case 0:
                onCancel((Throwable) obj);
                return Unit.INSTANCE;
            default:
                onCancel((Throwable) obj);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("CancelFutureOnCancel[");
                sb.append((Future) this.target);
                sb.append(']');
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder("DisposeOnCancel[");
                sb2.append((DisposableHandle) this.target);
                sb2.append(']');
                return sb2.toString();
        }
    }

    public CancelHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
