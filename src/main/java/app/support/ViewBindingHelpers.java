package app.support;

import android.view.View;

/** The same child lookup as {@link ViewBindings}, under the name another compiled caller uses. */
public final class ViewBindingHelpers {
    private ViewBindingHelpers() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(id, rootView);
    }
}
