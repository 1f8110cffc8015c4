/*
 * Wraps an editor's InputConnection so that deletes asked for by the input method remove whole
 * emoji spans instead of cutting them. When EmojiCompat exists and reports load state 1, the
 * constructor also writes the emoji metadata version and a replaceAll flag of false into the
 * EditorInfo extras. Both delete methods try EmojiDeleteHelper.deleteEmojiSpans on the view's
 * editable text first and fall back to the wrapped connection only when it deleted nothing.
 */
package app.support;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextView textView;
    public final EmojiDeleteHelper deleteHelper;

    public EmojiInputConnection(EditText editText, InputConnection target, EditorInfo editorInfo) {
        super(target, false);
        EmojiDeleteHelper emojiDeleteHelper = new EmojiDeleteHelper();
        this.textView = editText;
        this.deleteHelper = emojiDeleteHelper;
        if (EmojiCompat.sInstance != null) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            // load state 1: metadata loaded successfully
            if (emojiCompat.getLoadState() == 1 && editorInfo != null) {
                // extras is created if absent so the two values below have a bundle to go into.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                EmojiCompat.CompatInternal helper = emojiCompat.mHelper;
                helper.getClass();
                MetadataList metadataList = helper.mMetadataRepo.mMetadataList;
                // A zero offset means the flatbuffer table lacks that field, and the version is
                // then written as 0.
                int versionOffset = metadataList.__offset(4);
                editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", versionOffset != 0 ? metadataList.bb.getInt(versionOffset + metadataList.bb_pos) : 0);
                helper.mEmojiCompat.getClass();
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int i, int i2) {
        EmojiDeleteHelper emojiDeleteHelper = this.deleteHelper;
        Editable editableText = this.textView.getEditableText();
        emojiDeleteHelper.getClass();
        // Short-circuit: the wrapped connection is called only when no emoji span was deleted, so
        // one request never deletes twice.
        return EmojiDeleteHelper.deleteEmojiSpans(this, editableText, i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        EmojiDeleteHelper emojiDeleteHelper = this.deleteHelper;
        Editable editableText = this.textView.getEditableText();
        emojiDeleteHelper.getClass();
        // Passing true makes the helper count i and i2 in code points, treating a surrogate pair
        // as one.
        return EmojiDeleteHelper.deleteEmojiSpans(this, editableText, i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }

    public static final class EmojiDeleteHelper {
        /**
         * Returns false without touching the text for null arguments, negative lengths or a
         * selection that is not a collapsed cursor. Otherwise it finds the range before and after
         * the cursor, widens it to cover every EmojiSpan found there, deletes that inside a batch
         * edit, and returns true only when at least one span was found.
         */
        public static boolean deleteEmojiSpans(InputConnection inputConnection, Editable editable, int i, int i2, boolean z) {
            if (editable == null || inputConnection == null || i < 0 || i2 < 0) {
                return false;
            }
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            boolean z2 = true;
            // z2 stays true, meaning give up, unless both selection ends exist and are equal; a
            // selected range is left to the wrapped connection.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                z2 = false;
            }
            if (z2) {
                return false;
            }
            int i3 = selectionEnd;
            int i4 = selectionStart;
            int i5 = -1;
            int i6 = -1;
            // Code-point mode walks back i code points: a plain char counts one, a low surrogate
            // must be preceded by a high one and the pair counts one. A high surrogate met first
            // or a broken pair leaves i6 at -1; reaching the start with no half pair gives 0.
            // Example: "a" plus one surrogate-pair emoji, cursor at 3, i=1: the low at 2 and the
            // high at 1 count once, so i6 is 1.
            if (z) {
                int max = Math.max(i, 0);
                int length = editable.length();
                if (selectionStart >= 0 && length >= selectionStart && max >= 0) {
                    boolean z3 = false;
                    int i7 = 0;
                    while (true) {
                        if (i7 == max) {
                            i6 = i4;
                            break;
                        }
                        int i8 = i4 - 1;
                        if (i8 < 0) {
                            if (z3) {
                                break;
                            }
                            i6 = 0;
                            break;
                        }
                        char charAt = editable.charAt(i8);
                        if (!z3) {
                            if (!Character.isSurrogate(charAt)) {
                                i7++;
                                i4 = i8;
                                continue;
                            } else if (Character.isHighSurrogate(charAt)) {
                                break;
                            }
                            z3 = true;
                            i4 = i8;
                        } else if (!Character.isHighSurrogate(charAt)) {
                            break;
                        } else {
                            i7++;
                            z3 = false;
                            i4 = i8;
                        }
                    }
                } else {
                    i6 = -1;
                }
                // The forward walk mirrors this for i2 code points: a low surrogate first, or a
                // high one not followed by a low, gives -1, and running off the end gives the text
                // length unless a pair is half read.
                int max2 = Math.max(i2, 0);
                int length2 = editable.length();
                if (selectionEnd >= 0 && length2 >= selectionEnd && max2 >= 0) {
                    boolean z4 = false;
                    int i9 = 0;
                    while (true) {
                        if (i9 == max2) {
                            i3 = selectionEnd;
                            break;
                        } else if (selectionEnd >= length2) {
                            i3 = z4 ? -1 : length2;
                            break;
                        } else {
                            char charAt2 = editable.charAt(selectionEnd);
                            if (!z4) {
                                if (!Character.isSurrogate(charAt2)) {
                                    i9++;
                                    selectionEnd++;
                                    continue;
                                } else if (Character.isLowSurrogate(charAt2)) {
                                    i3 = -1;
                                    break;
                                }
                                z4 = true;
                                selectionEnd++;
                            } else if (!Character.isLowSurrogate(charAt2)) {
                                i3 = -1;
                                break;
                            } else {
                                i9++;
                                z4 = false;
                                selectionEnd++;
                            }
                        }
                    }
                } else {
                    i3 = -1;
                }
                // Either walk failing to land on a code point boundary cancels the special delete.
                if (i6 == -1 || i3 == -1) {
                    return false;
                }
                i5 = i6;
            } else {
                // Char mode only clamps: cursor 5 with i=10 starts at 0, and with i2=3 in a 6-char
                // text ends at min(8, 6) = 6.
                i5 = Math.max(i4 - i, 0);
                i3 = Math.min(selectionEnd + i2, editable.length());
            }
            int i10 = i5;
            EmojiSpan[] spans = editable.getSpans(i5, i3, EmojiSpan.class);
            // With no span in the range, false lets the caller do a plain delete.
            if (spans == null || spans.length <= 0) {
                return false;
            }
            // The range grows to the union with every found span, so a span only partly inside is
            // deleted whole; range 4..6 with a span 3..5 becomes 3..6.
            for (EmojiSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                i10 = Math.min(spanStart, i10);
                i3 = Math.max(spanEnd, i3);
            }
            // The widened range is clamped to the text bounds again before the delete.
            int max3 = Math.max(i10, 0);
            int min = Math.min(i3, editable.length());
            inputConnection.beginBatchEdit();
            editable.delete(max3, min);
            inputConnection.endBatchEdit();
            return true;
        }
    }
}
