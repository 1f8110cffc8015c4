package app.support;

import android.view.View;

/**
 * Every type runs the same supplied action; type only decides which branch invokes it.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Action action;

    public ClickActionListener(int type, Action action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 closes the tipping screen; any other type opens the token top-up
        if (this.type != 0) {
            Action gotoTopUpToken = this.action;
            gotoTopUpToken.execute();
            return;
        }
        Action onClose = this.action;
        onClose.execute();
    }
}
