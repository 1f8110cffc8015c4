/*
 * Tracks a request code together with a pending result and extras, both null until set later.
 */
package app.support;

import android.os.Bundle;

public final class FragmentState {
    public final int requestCode;
    public FragmentData pendingResult;
    public Bundle extras;

    public FragmentState(int requestCode) {
        this.requestCode = requestCode;
        this.pendingResult = null;
        this.extras = null;
    }
}
