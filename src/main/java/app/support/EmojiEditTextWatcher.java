/*
 * Text watcher that runs EmojiCompat over text typed into an EditText. When EmojiCompat reports it
 * is loaded, onTextChanged handles just the changed range. When it is still loading or at its
 * default state, the watcher registers one lazily created init callback. Once loading finishes,
 * that callback reprocesses the whole text and puts the selection back where it was. Any other
 * load state leaves the text untouched.
 */
package app.support;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiEditTextWatcher implements TextWatcher {

    public final EditText editText;
    /**
     * Always false from the only constructor, so the check in onTextChanged depends on
     * EmojiCompat.j instead.
     */
    public final boolean processInEditMode;
    /**
     * Set to true by the constructor; setting it to false makes onTextChanged return early.
     */
    public boolean enabled;
    /**
     * Created on first need and then reused, so edits made before loading finishes share one
     * callback object.
     */
    public EditTextInitCallback initCallback;

    /**
     * Creates a watcher for the given {@link EditText} with processing enabled.
     *
     * @param editText {@link EditText}  instance
     */
    public EmojiEditTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
        processInEditMode = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start,
            final int beforeLength, final int afterLength) {
        // Returns early in the layout editor preview, when the watcher is disabled, and, since
        // processInEditMode is false, whenever EmojiCompat.j is null.
        if (editText.isInEditMode() || !enabled || (!processInEditMode
                && EmojiCompat.j == null)) {
            return;
        }
        // Only changes that do not shorten the text, on text that can carry spans, go on. Typing
        // one character (before 0, after 1) passes, while deleting one (before 1, after 0)
        // returns.
        if (beforeLength <= afterLength && charSequence instanceof Spannable) {
            // Load state 1 is handled at once, 0 and 3 wait for initialization, and every other
            // value falls out of the switch with no action.
            final int action = EmojiCompat.get().getLoadState();
            switch (action) {
                case 1:
                    // loaded: process the changed range right away
                    final Spannable spannable = (Spannable) charSequence;
                    // The range is start to start + afterLength; for example, pasting 3 characters
                    // at offset 5 covers 5 to 8.
                    EmojiCompat.get().f(start, start + afterLength, spannable);
                    break;
                case 0:
                case 3:
                    // not loaded yet: restore the selection once initialization finishes
                    final EmojiCompat emojiCompat = EmojiCompat.get();
                    if (initCallback == null) {
                        initCallback = new EmojiEditTextWatcher.EditTextInitCallback(editText);
                    }
                    emojiCompat.registerInitCallback(initCallback);
                    break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing

    }
    public static void restoreSelectionAfterProcessing(final EditText editText,
            final int editTextLength) {
        // Goes on only for a length argument of 1 and a non-null, attached EditText. The init
        // callback always passes 1, and a cleared weak reference arrives as null.
        if (editTextLength != 1
                || editText == null
                || !editText.isAttachedToWindow()) {
            return;
        }
        final Editable editable = editText.getEditableText();
        // Both selection ends are read before the whole-text call so they can be reapplied
        // afterwards.
        final int selectionStart = Selection.getSelectionStart(editable);
        final int selectionEnd = Selection.getSelectionEnd(editable);
        // A null editable gives the range 0 to 0.
        EmojiCompat.get().f(0, editable == null ? 0 : editable.length(), editable);
        // Restores the full range when both ends are known, otherwise a cursor at whichever end is
        // non-negative. If both are -1, no selection is set.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editable, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editable, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editable, selectionEnd);
        }
    }
    /**
     * Once EmojiCompat finishes its initialization, calls the
     * {@link EmojiEditTextWatcher#restoreSelectionAfterProcessing } method to restore the
     * selection after the whole text is processed.
     */
    public static final class EditTextInitCallback extends EmojiCompat.InitCallback {

        /**
         * Held weakly so that a pending registration does not keep the EditText reachable.
         */
        public final WeakReference<EditText> editTextRef;

        public EditTextInitCallback(final EditText editText) {
            super();
            this.editTextRef = new WeakReference<>(editText);
        }

        /**
         * Called when EmojiCompat is initialized; restores the selection of the
         * {@link EditText}.
         */
        @Override
        public void onInitialized() {
            // get() yields null once the view has been collected, and
            // restoreSelectionAfterProcessing then returns without doing anything.
            EmojiEditTextWatcher.restoreSelectionAfterProcessing(editTextRef.get(),
                    1);
        }
    }
}
