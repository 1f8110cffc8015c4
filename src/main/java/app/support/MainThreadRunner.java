/*
 * Calls reset on a ValueHolder5 either right away on the calling thread or by posting it to a
 * Handler on the main looper. It posts when forced, or when a reset is already running through
 * run.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadRunner {
    public final Handler handler;
    
    public boolean busy;
    
    public MainThreadRunner(){
        this.handler = new Handler(Looper.getMainLooper(), new MessageCallback());
    }
    
    /**
     * run is synchronized, so only a re-entrant call from inside reset on the same thread can see
     * busy as true, and that nested call is posted instead.
     */
    public final synchronized void run(ValueHolder5<?> runnable, boolean force) {
        boolean shouldRun = busy || force;
        if (!shouldRun) {
            busy = true;
            runnable.reset();
            busy = false;
        } else {
            handler.obtainMessage(1, runnable).sendToTarget();
        }
    }
    
    public static final class MessageCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                ((ValueHolder5<?>) msg.obj).reset();
                return true;
            }
            return false;
        }
    }
}
