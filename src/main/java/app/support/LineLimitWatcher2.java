/*
 * Keeps the message field of a live-stream message fragment within the fragment's line limit.
 * After each edit it refreshes the fragment's length indicator and counts the lines. When the
 * count exceeds maxChatLines, it cuts the text down to the first maxChatLines lines. It detaches
 * itself from the field before rewriting and then posts a task, built with the fragment and this
 * watcher, to the field.
 */
package app.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

import java.util.List;

public final class LineLimitWatcher2 implements TextWatcher {
    public final LiveStreamMessageActionsFragment fragment;

    public LineLimitWatcher2(LiveStreamMessageActionsFragment liveStreamMessageActionsFragment) {
        this.fragment = liveStreamMessageActionsFragment;
    }

    public final void afterTextChanged(Editable editable) {
        List list;
        int i;
        // A null editable skips the indicator update and counts as zero lines, so nothing is
        // trimmed.
        if (editable != null) {
            LiveStreamMessageActionsFragment liveStreamMessageActionsFragment = this.fragment;
            int i2 = LiveStreamMessageActionsFragment.INITIAL_INDEX;
            liveStreamMessageActionsFragment.updateTextLengthIndicator(editable.toString());
        }
        if (editable != null) {
            i = CommonUtils3.countLines(editable);
        } else {
            i = 0;
        }
        LiveStreamMessageActionsFragment liveStreamMessageActionsFragment2 = this.fragment;
        // Only a count above the limit trims. For example, with a count of 5 and maxChatLines 3,
        // the first three lines from splitting the text are kept, while a count of exactly 3
        // leaves the text alone.
        if (i > liveStreamMessageActionsFragment2.maxChatLines) {
            LiveStreamMessageActionsBinding viewBinding = liveStreamMessageActionsFragment2.binding;
            if (viewBinding != null) {
                // Removed before replace, because replacing the editable fires this watcher's
                // callbacks again and would re-run the trim inside itself.
                viewBinding.searchField.removeTextChangedListener(this);
                if (editable != null) {
                    list = kotlin.text.StringsKt.lines(editable);
                } else {
                    list = null;
                }
                List subList = list;
                if (subList != null) {
                    subList = subList.subList(0, this.fragment.maxChatLines);
                }
                List list2 = subList;
                String str = null;
                if (list2 != null) {
                    // The limit of -1 means no truncation, so the "..." argument is never appended
                    // and the kept lines are joined with newlines exactly.
                    str = kotlin.collections.CollectionsKt.joinToString(list2, "\n", "", "", -1, "...", null);
                }
                if (editable != null) {
                    editable.replace(0, editable.length(), str);
                }
                LiveStreamMessageActionsFragment liveStreamMessageActionsFragment3 = this.fragment;
                LiveStreamMessageActionsBinding viewBinding2 = liveStreamMessageActionsFragment3.binding;
                if (viewBinding2 != null) {
                    // Posting runs the task after the current text-change dispatch has finished,
                    // rather than inside it.
                    viewBinding2.searchField.post(new SwitchTask(7, liveStreamMessageActionsFragment3, this));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // An unset binding throws here before the listener is removed or the text is
                // touched.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
