/*
 * Key listener that lets EmojiCompat handle delete and forward-delete presses first. Every other
 * key event, and any delete that EmojiCompat declines, goes to the wrapped listener. All methods
 * other than onKeyDown forward straight to the delegate.
 */
package app.support;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wrapper class which adds emoji functionality to {@link KeyListener}.
 */
public final class EmojiKeyListener implements KeyListener {

    /**
     * Wrapped listener that receives all events EmojiCompat does not consume.
     */
    public final KeyListener delegate;
    public final EmojiState emojiState;

    public EmojiKeyListener(KeyListener keyListener) {
        EmojiState state = new EmojiState();
        this.delegate = keyListener;
        this.emojiState = state;
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        // Throws NullPointerException if emojiState is null; the state has no fields and is not
        // otherwise read.
        emojiState.getClass();
        boolean res = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL: {
                res = EmojiCompat.handleOnKeyDown(editable, keyCode, keyEvent);
                break;
            }
            case KeyEvent.KEYCODE_FORWARD_DEL: {
                res = EmojiCompat.handleOnKeyDown(editable, keyCode, keyEvent);
                break;
            }
        }

        // When EmojiCompat consumed the key, the meta key state is updated as after a normal
        // keypress, and the delegate never sees the key.
        if (res) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }

        // res is always false here, so the result is the delegate's.
        return res || delegate.onKeyDown(view, editable, keyCode, keyEvent);
    }

    @Override
    public final void clearMetaKeyState(View view, Editable content, int states) {
        delegate.clearMetaKeyState(view, content, states);
    }

    @Override
    public final int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public final boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return delegate.onKeyOther(view, text, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return delegate.onKeyUp(view, text, keyCode, event);
    }

    public static final class EmojiState {
    }
}
