/*
 * Enforces the fragment's maxLines on a message input: after each edit it updates the length
 * indicator and counts lines, and above the limit it cuts the text to the first maxLines lines.
 * The watcher detaches itself before rewriting the text and then posts a follow-up task holding
 * the fragment and itself. A null binding at either point raises an uninitialized binding error.
 */
package app.support;

import app.support.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

import java.util.List;

public final class LineLimitWatcher implements TextWatcher {
    public final RecordedMessageActionsFragment fragment;

    public LineLimitWatcher(RecordedMessageActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null editable skips the indicator and counts as zero lines.
        if (editable != null) {
            this.fragment.updateTextLengthIndicator(editable.toString());
        }
        int lineCount = editable != null ? CommonUtils3.countLines(editable) : 0;
        RecordedMessageActionsFragment fragment = this.fragment;
        int i = lineCount;
        if (i > fragment.maxLines) {
            RecordedMessageActionsBinding binding = fragment.binding;
            if (binding != null) {
                // Detaching first stops the replace below from running this watcher again.
                binding.messageInput.removeTextChangedListener(this);
                List<String> lines = editable != null ? kotlin.text.StringsKt.lines(editable) : null;
                // Keeps the first maxLines lines, e.g. with maxLines 3 the text a, b, c, d on four
                // lines becomes a, b, c.
                List<String> subList = lines != null ? lines.subList(0, this.fragment.maxLines) : null;
                // A limit of -1 joins every kept line, so the "..." text never appears.
                String joined = subList != null ? kotlin.collections.CollectionsKt.joinToString(subList, "\n", "", "", -1, "...", null) : null;
                if (editable != null) {
                    editable.replace(0, editable.length(), joined);
                }
                RecordedMessageActionsFragment fragment2 = this.fragment;
                RecordedMessageActionsBinding binding2 = fragment2.binding;
                if (binding2 != null) {
                    // Posting runs the follow-up after the current text change is finished.
                    binding2.messageInput.post(new RunnableDispatcher(6, fragment2, this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // throw null means execution never continues past a missing binding.
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
