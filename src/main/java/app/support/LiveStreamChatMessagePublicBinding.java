/*
 * Hands the TextViewBinding base the root and its message_text view, then tags the root. Text goes
 * to the view straight through setText; the binding hooks are empty.
 */
package app.support;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import com.telvazo.live.legacy.R;

/** Data binding of the item_live_stream_chat_message_public layout. */
public final class LiveStreamChatMessagePublicBinding extends TextViewBinding {
    public LiveStreamChatMessagePublicBinding(View root, DataBindingComponent component) {
        super(component, root, (AppCompatTextView) root.findViewById(R.id.message_text));
        setRootTag(root);
    }

    /**
     * Stores the text in the base's field and puts it on the view at once, without going through
     * executeBindings, which does nothing here.
     */
    @Override
    public void setText(CharSequence text) {
        this.text = text;
        // A null text leaves the TextView showing empty text, since TextView treats null as an
        // empty string.
        textView.setText(text);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
