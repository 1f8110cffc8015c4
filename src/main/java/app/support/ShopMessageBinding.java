package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** A shop message row of the live chat. */
public abstract class ShopMessageBinding extends ViewDataBinding {
    public final TextView messageText;
    public final ImageView next;

    protected ShopMessageBinding(Object component, View root, TextView messageText, ImageView next) {
        super(component, root, 0);
        this.messageText = messageText;
        this.next = next;
    }

    /** Empties the row before it is bound again. */
    public void clear() {
        messageText.setText(null);
        next.setImageDrawable(null);
    }

    public void setText(CharSequence text) {
        messageText.setText(text);
    }
}
