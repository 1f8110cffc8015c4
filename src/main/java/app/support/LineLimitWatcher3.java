/*
 * Text watcher for the message input that updates the fragment's character count after each edit
 * and caps the text at fragment.hideTicker lines. When the cap is exceeded, it detaches itself and
 * replaces the text with the first hideTicker lines joined by newlines. It then posts a task on
 * the input that carries this watcher.
 */
package app.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;

import java.util.List;

public final class LineLimitWatcher3 implements TextWatcher {
    public final MessageActionsFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // NO-OP
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // NO-OP
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            fragment.updateCharCount(editable.toString());
        }

        // A null editable counts as zero lines and so never triggers the cap.
        int lineCount = editable != null ? CommonUtils3.countLines(editable) : 0;
        if (lineCount > fragment.hideTicker) {
            MainLayoutBinding binding = fragment.binding;
            List<String> lines = null;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Detaching first keeps the replace call below from re-entering afterTextChanged
            // through this same watcher.
            binding.messageInput.removeTextChangedListener(this);

            // keep only the lines up to the limit
            if (editable != null && (lines = kotlin.text.StringsKt.lines(editable)) != null) {
                lines = lines.subList(0, fragment.hideTicker);
            }
            // A limit of -1 means joinToString never truncates, so the "..." marker is not added.
            String shortenedText = lines != null ? kotlin.collections.CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null) : null;
            if (editable != null) {
                editable.replace(0, editable.length(), shortenedText);
            }
            binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.messageInput.post(new DispatchRunnable(5, fragment, this));
        }
    }

    public LineLimitWatcher3(MessageActionsFragment fragment) {
        this.fragment = fragment;
    }
}
