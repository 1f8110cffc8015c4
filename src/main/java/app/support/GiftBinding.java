package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A gift message row of the live chat. */
public abstract class GiftBinding extends GiftIconBinding {
    public final ImageView imageView;
    public final TextView messageText;

    protected GiftBinding(Object component, View root, ImageView icVirtualGiftIcon, TextView messageText) {
        super(component, root, icVirtualGiftIcon);
        this.imageView = icVirtualGiftIcon;
        this.messageText = messageText;
    }

    /** Clears the row before it is bound to another gift. */
    public void reset() {
        messageText.setText(null);
        icVirtualGiftIcon.setImageDrawable(null);
    }

    /** Shows the gift message. */
    public void setText(CharSequence text) {
        messageText.setText(text);
    }
}
