package app.support;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** A system message row of the live chat. */
public abstract class SystemMessageBinding extends ViewDataBinding {
    public final TextView messageText;

    protected SystemMessageBinding(Object component, View root, TextView messageText) {
        super(component, root, 0);
        this.messageText = messageText;
    }

    /** Shows the message text. */
    public void setText(CharSequence text) {
        messageText.setText(text);
    }
}
