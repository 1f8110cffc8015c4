package app.support;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** A chat row whose text is rendered from HTML. */
public abstract class HtmlTextBinding extends ViewDataBinding {
    public final TextView messageText;

    protected HtmlTextBinding(Object component, View root, TextView messageText) {
        super(component, root, 0);
        this.messageText = messageText;
    }

    /** Shows the message text. */
    public void setText(CharSequence text) {
        messageText.setText(text);
    }
}
