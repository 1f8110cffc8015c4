/*
 * Forwards each lifecycle event's target state to a NavController. The state is written to the
 * controller's q field and, when c_3 is set, to every back stack entry in g, whose b() is then
 * called.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

public final class NavControllerLifecycleObserver implements LifecycleEventObserver {
    public final NavController navController;

    public NavControllerLifecycleObserver(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        NavController controller = this.navController;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        // For example, ON_STOP targets CREATED and ON_RESUME targets RESUMED.
        Lifecycle.State targetState = event.getTargetState();
        Intrinsics.checkNotNullExpressionValue(targetState, "event.targetState");
        controller.q = targetState;
        // While c_3 is null, the entries are left unchanged.
        if (controller.c_3 != null) {
            for (NavBackStackEntry entry : controller.g) {
                entry.getClass();
                Lifecycle.State entryTargetState = event.getTargetState();
                Intrinsics.checkNotNullExpressionValue(entryTargetState, "event.targetState");
                entry.d = entryTargetState;
                entry.b();
            }
        }
    }
}
