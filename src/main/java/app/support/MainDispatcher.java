/*
 * Base for main-thread coroutine dispatchers that can also supply an immediate variant, with a
 * toString that names the shared main instances.
 */
package app.support;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class MainDispatcher extends CoroutineDispatcher {
    public abstract MainDispatcher getImmediate();

    @Override // java.lang.Object
    public String toString() {
        String toStringInternalImpl;
        CoroutineDispatcher coroutineDispatcher2 = kotlinx.coroutines.Dispatchers.getDefault();
        // Identity check, so only the exact object from Dispatchers.getMain() prints as
        // "Dispatchers.Main".
        if (this == (Object) kotlinx.coroutines.Dispatchers.getMain()) {
            toStringInternalImpl = "Dispatchers.Main";
        } else {
            Object immediate = null;
            // getImmediate can throw UnsupportedOperationException; the exception is swallowed,
            // immediate stays null and no name is chosen.
            try {
                immediate = kotlinx.coroutines.Dispatchers.getMain().getImmediate();
            } catch (UnsupportedOperationException unused) {
            }
            if (this == immediate) {
                toStringInternalImpl = "Dispatchers.Main.immediate";
            } else {
                toStringInternalImpl = null;
            }
        }
        if (toStringInternalImpl != null) {
            return toStringInternalImpl;
        }
        // Any dispatcher that is not one of the two shared instances prints as its simple class
        // name, '@', and ViewFinder2.hexAddress of itself.
        return getClass().getSimpleName() + '@' + ViewFinder2.hexAddress(this);
    }
}
