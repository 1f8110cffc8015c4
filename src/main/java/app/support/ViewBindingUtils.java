package app.support;

import android.view.View;

/** Child lookup of view bindings and the visible / invisible setters of views. */
public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(id, rootView);
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** INVISIBLE when invisible, else VISIBLE. */
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }
}
