/*
 * Listens for global layout passes and checks on each one whether the keyboard is shown for the
 * listener's watched view. Only when that differs from the last recorded value does it call
 * keyboardCallback with the new state.
 */
package app.support;

import android.view.ViewTreeObserver;

import com.telvazo.common.utils.KeyboardEventListener;

public final class KeyboardVisibilityListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public boolean keyboardVisible;
    public final KeyboardEventListener listener;

    public KeyboardVisibilityListener2(KeyboardEventListener listener) {
        this.listener = listener;
        // record the initial keyboard visibility
        keyboardVisible = KeyboardEventListener.isKeyboardVisible(listener.watchedView);
    }

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass, so comparing with the stored value keeps repeated passes
        // in the same state from calling the callback again.
        boolean visible = KeyboardEventListener.isKeyboardVisible(listener.watchedView);

        if (visible == keyboardVisible) {
            // no change
            return;
        }

        // has changed, dispatch the new state to the callback
        if (visible) {
            listener.keyboardCallback.invoke(true);
        } else if (!visible) {
            listener.keyboardCallback.invoke(false);
        } else {
            listener.getClass();
        }

        // remember the new state
        keyboardVisible = visible;
    }
}
