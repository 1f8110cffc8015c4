/*
 * Observer that logs a fixed debug message on every change and ignores the value itself.
 */
package app.support;

import androidx.lifecycle.Observer;

public final class ErrorObserver
implements Observer<String> {
    @Override
    public final void onChanged(String value) {
        LogHub.debug("failed to load data");
    }
}
