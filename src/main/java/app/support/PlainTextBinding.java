package app.support;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** A chat row with plain text. */
public abstract class PlainTextBinding extends ViewDataBinding {
    public final TextView messageText;

    protected PlainTextBinding(Object component, View root, TextView messageText) {
        super(component, root, 0);
        this.messageText = messageText;
    }

    /** Shows the message text. */
    public void setText(CharSequence text) {
        messageText.setText(text);
    }
}
