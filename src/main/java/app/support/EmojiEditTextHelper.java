package app.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;

import java.util.concurrent.locks.ReadWriteLock;

/** Provides integration between {@link android.widget.EditText} and EmojiCompat. */
public final class EmojiEditTextHelper {
    public final EditText editText;
    // Helper class doing almost all of the work.
    public final EmojiEditTextSupport mHelper;

    public EmojiEditTextHelper(@NonNull EditText editText) {
        this.editText = editText;
        mHelper = new EmojiEditTextSupport(editText);
    }

    /** Wraps the key listener for emoji handling unless it is a number key listener or already wrapped. */
    public final KeyListener filterKeyListener(@Nullable KeyListener keyListener) {
        // special case KeyListener that is not handled by this class by default.
        boolean shouldNotWrap =
                keyListener instanceof NumberKeyListener
                        || (keyListener instanceof EmojiKeyListener);
        // Null is returned unchanged. A NumberKeyListener is never wrapped, and an existing
        // EmojiKeyListener is not wrapped a second time.
        if (!shouldNotWrap && keyListener != null) {
            keyListener = new EmojiKeyListener(keyListener);
        }

        return keyListener;
    }

    /** Turns emoji processing on or off for the edit text. */
    public final void setEmojiEnabled(boolean enabled) {
        EmojiEditTextWatcher emojiEditTextWatcher =
                this.mHelper.impl.textWatcher;
        // Nothing happens when the state already matches, so repeated calls have no effect.
        if (emojiEditTextWatcher.enabled != enabled) {
            if (emojiEditTextWatcher.initCallback != null) {
                // cancel previously registered initCallback
                androidx.emoji2.text.c emojiCompat = androidx.emoji2.text.c.a();
                EmojiEditTextWatcher.EditTextInitCallback initCallback =
                        emojiEditTextWatcher.initCallback;
                // A pending init callback is removed while holding the write lock taken from
                // emojiCompat. It therefore cannot be touched concurrently with the removal.
                CommonUtils3.requireNotNull(initCallback, "initCallback cannot be null");
                ReadWriteLock lock = (ReadWriteLock) emojiCompat.a;
                ((ReadWriteLock) lock).writeLock().lock();
                try {
                    emojiCompat.b.remove(initCallback);
                } finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }

            emojiEditTextWatcher.enabled = enabled;
            // Only when turning on, the watcher's edit text goes through
            // restoreSelectionAfterProcessing. Turning off just clears the flag.
            if (enabled) {
                EmojiEditTextWatcher.restoreSelectionAfterProcessing(
                        emojiEditTextWatcher.editText, androidx.emoji2.text.c.a().b());
            }
        }
    }

    /** Initialize state from the {@link AttributeSet}. */
    public final void initFromAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        final Context context = this.editText.getContext();

        boolean hasEmojiCompat = false;
        // Obtain the styled attributes
        final TypedArray styledAttributes =
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.AppCompatTextView,
                        defStyleAttr,
                        // No default style
                        0);

        try {
            // Get the boolean attribute
            final int n = R.styleable.AppCompatTextView_emojiCompatEnabled;
            if (styledAttributes.hasValue(n)) {
                // The default of true also applies when the attribute is absent, so emoji stays on
                // unless the attribute explicitly sets false.
                hasEmojiCompat = styledAttributes.getBoolean(n, true);
            } else {
                // didn't find a value from custom attributes, use default value.
                hasEmojiCompat = true;
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading it throws.
            styledAttributes.recycle();
        }

        // Called with the resolved value every time. It does work only if that value differs from
        // the current state.
        setEmojiEnabled(hasEmojiCompat);
    }

    /**
     * Create an InputConnection for a given InputConnection <code>inputConnection</code>.
     *
     * @return InputConnection to pass to onCreateInputConnection function. if given parameter is
     *     <code>null</code>, function returns <code>null</code>
     */
    public final InputConnection createInputConnection(
            @Nullable InputConnection inputConnection, @NonNull EditorInfo outAttrs) {
        InputConnection returnValue = null;
        // A null connection gives null, so the caller's own null handling is preserved.
        if (inputConnection == null) {
            return null;
        } else {
            EmojiEditTextSupport.Impl emojiReplaceStrategy =
                    mHelper.impl;
            // bail if given type is already an EmojiInputConnection type
            if (inputConnection instanceof EmojiInputConnection) {
                returnValue = inputConnection;
            } else {
                returnValue =
                        new EmojiInputConnection(emojiReplaceStrategy.editText, inputConnection, outAttrs);
            }
        }
        return returnValue;
    }
}
