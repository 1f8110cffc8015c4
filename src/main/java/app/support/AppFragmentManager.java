/*
 * Subclasses the AndroidX FragmentManager without adding or overriding any members.
 */
package app.support;

import androidx.fragment.app.FragmentManager;

public final class AppFragmentManager extends FragmentManager {

}
