package app.support;

import android.view.View;

/**
 * AnimationListener whose attach and dismiss callbacks do nothing; the class is not final, so
 * subclasses may override either.
 */
public class NoOpViewListener implements AnimationListener {
    @Override
    public void onAttach(View view) {
    }

    @Override
    public void onDismiss() {
    }
}
