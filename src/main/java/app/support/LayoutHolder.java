package app.support;

import android.view.View;

/** Adds a child view to a layout manager in its own way. */
public interface LayoutHolder {
    void addView(View view);
}
