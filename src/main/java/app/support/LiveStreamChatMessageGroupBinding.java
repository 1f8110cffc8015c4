/*
 * Hands the GroupMessageBinding base the root and its message_text TextView, then tags the root.
 * The hooks are empty, so no variable is accepted and nothing is ever pending.
 */
package app.support;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.telvazo.live.legacy.R;

/** Data binding of the item_live_stream_chat_message_group layout. */
public final class LiveStreamChatMessageGroupBinding extends GroupMessageBinding {
    public LiveStreamChatMessageGroupBinding(View root, DataBindingComponent component) {
        // The cast throws if message_text is not a TextView; an absent id gives null.
        super(component, root, (TextView) root.findViewById(R.id.message_text));
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is refused.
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
