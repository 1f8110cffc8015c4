package app.support;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** A group chat message row. */
public abstract class GroupMessageBinding extends ViewDataBinding {
    public final TextView messageText;

    protected GroupMessageBinding(Object component, View root, TextView messageText) {
        super(component, root, 0);
        this.messageText = messageText;
    }

    /** Shows the message text. */
    public void setText(CharSequence text) {
        messageText.setText(text);
    }
}
