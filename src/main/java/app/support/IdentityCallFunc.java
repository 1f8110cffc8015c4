/*
 * Callback that hands back its Callbacks.Delegate argument unchanged.
 */
package app.support;

public final class IdentityCallFunc implements ResultCallback7 {

    @Override // app.support.ResultCallback7
    public final Object call(Object object) {
        Callbacks.Delegate delegate = (Callbacks.Delegate) object;
        // getClass() on the hook throws NullPointerException when the registry holds no hook.
        HookRegistry.instance.getHook().getClass();
        return delegate;
    }
}
