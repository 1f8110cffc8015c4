/*
 * Contract for saving state into a Bundle and restoring it later from a Parcelable.
 */
package app.support;

import android.os.Bundle;
import android.os.Parcelable;

public interface StateSaver {
     Bundle saveState();

    void restoreState(Parcelable savedState);
}
