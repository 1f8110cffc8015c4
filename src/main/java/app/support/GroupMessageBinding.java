package app.support;

import android.view.View;
import android.widget.TextView;

/** A group chat message row: a plain text row, as the live chat's adapter reads it. */
public abstract class GroupMessageBinding extends PlainTextBinding {
    protected GroupMessageBinding(Object component, View root, TextView messageText) {
        super(component, root, messageText);
    }
}
