// Stand-in for MoEngage core internals (not served): hands out the controller of an SDK instance.
package app.support;

import com.moengage.core.internal.CoreController;

public final class MoEngageInstanceProvider {
    private MoEngageInstanceProvider() {
    }

    public static CoreController controllerFor(Object sdkInstance) {
        return new CoreController(sdkInstance);
    }
}
