package app.support;

import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

/** A system message row with styled text (item_live_stream_chat_message_system). */
public abstract class BaseTextItemBinding extends SystemMessageBinding {
    public final TextView textView;
    protected Spanned spannedText;

    protected BaseTextItemBinding(Object component, View root, TextView textView) {
        super(component, root, textView);
        this.textView = textView;
    }

    public abstract void setSpannedText(Spanned spannedText);

    /** The row's text is its spanned text, which each rebind shows (else the rebind clears it). */
    @Override
    public void setText(CharSequence text) {
        setSpannedText(new SpannedString(text));
    }
}
