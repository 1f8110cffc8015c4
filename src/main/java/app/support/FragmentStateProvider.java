/*
 * Gives the fragment manager's saved state to a saved-state registry as a Bundle.
 */
package app.support;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

public final class FragmentStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final FragmentManager fragmentManager;

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        Parcelable parcelable = fragmentManager.W();
        // When W() returns null, the bundle goes out empty instead of holding a null entry under
        // the key.
        if (parcelable != null) {
            bundle.putParcelable("android:support:fragments", parcelable);
        }
        return bundle;
    }

    public FragmentStateProvider(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
