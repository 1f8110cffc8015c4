/*
 * A Choreographer frame callback that calls run() on the binding's a field each time the frame it
 * was posted for fires.
 */
package app.support;

import android.view.Choreographer;

import androidx.databinding.ViewDataBinding;

public final class BindingFrameCallback implements Choreographer.FrameCallback {
    public final ViewDataBinding binding;

    public BindingFrameCallback(ViewDataBinding viewDataBinding) {
        this.binding = viewDataBinding;
    }

    public final void doFrame(long frameTimeNanos) {
        this.binding.a.run();
    }
}
