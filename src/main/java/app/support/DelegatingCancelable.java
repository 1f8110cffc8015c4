/*
 * Tracks one operation that finishes at most once, either through complete or through cancel, and
 * can pass cancellation on to a delegate Cancellable. The done, cancelled and delegate fields
 * change only under the object lock. Cancelling the delegate and running the onCancelled and
 * onCompleted hooks happen after the lock is released. Subclasses override those hooks.
 */
package app.support;

import com.koushikdutta.async.future.Cancellable;

public class DelegatingCancelable implements Cancellable {

    public boolean done;
    public boolean cancelled;
    public Cancellable delegate;

    static
    {
        new DelegatingCancelable()
        {
            {
                complete();
            }
        };
        new DelegatingCancelable()
        {
            {
                cancel();
            }
        };
    }

    /**
     * Refused with false once complete() or cancel() has run; after cancel() the given delegate
     * is cancelled.
     */
    public boolean setDelegate(Cancellable delegate)
    {
        synchronized (this)
        {
            if(done)
                return false;
            // After a cancel the delegate is never stored; it is cancelled below instead.
            if(!cancelled)
            {
                this.delegate= delegate;
                return true;
            }
        }
        // Runs outside the lock, so the delegate's cancel does not run while this object is
        // locked.
        if(delegate!= null)
            delegate.cancel();
        return false;
    }

    public boolean complete()
    {
        synchronized (this)
        {
            if(cancelled)
                return false;
            if(done)
                return false;
            done=true;
            // Completing drops the delegate, so a later cancel has nothing to forward and returns
            // false anyway.
            delegate= null;
        }
        onCompleted();
        return true;
    }

    public void onCompleted()
    {

    }

    @Override
    public boolean cancel()
    {
        Cancellable cancellable;
        synchronized (this)
        {
            if(done)
            {
                return false;
            }
            // A repeated cancel reports true without running the hooks again.
            if (cancelled)
            {
                return true;
            }
            cancelled = true;
            cancellable = delegate;
            delegate = null;
        }
        if(cancellable!= null)
            cancellable.cancel();
        // Cancelling runs both hooks, onCancelled first, but leaves done false, so isDone stays
        // false after a cancel.
        onCancelled();
        onCompleted();
        return true;
    }

    public void onCancelled()
    {

    }

    public final boolean isDone()
    {
        return done;
    }

    @Override
    public final boolean isCancelled()
    {
        synchronized (this)
        {
            if(cancelled)
                return true;
            // Before any cancel, the answer comes from the delegate, if there is one.
            if(delegate!= null)
                return delegate.isCancelled();
            return false;
        }
    }
}
