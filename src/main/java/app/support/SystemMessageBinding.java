package app.support;

import android.view.View;
import android.widget.TextView;

/** A system message row of the live chat: the HTML text row that the live chat's adapter binds. */
public abstract class SystemMessageBinding extends HtmlTextBinding {

    protected SystemMessageBinding(Object component, View root, TextView messageText) {
        super(component, root, messageText);
    }
}
