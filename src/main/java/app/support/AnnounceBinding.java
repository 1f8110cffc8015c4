package app.support;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** An announcement row of the live chat. */
public abstract class AnnounceBinding extends ViewDataBinding {
    public final TextView messageText;

    protected AnnounceBinding(Object component, View root, TextView messageText) {
        super(component, root, 0);
        this.messageText = messageText;
    }

    /** Shows the message text. */
    public void setText(CharSequence text) {
        messageText.setText(text);
    }
}
