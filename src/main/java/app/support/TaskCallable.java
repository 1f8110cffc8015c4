/*
 * A single Callable that runs one of two calls chosen by id and returns that call's result: id 0
 * calls LockOnGetVariable.a with a variable and a Callable, and any other id calls
 * FirebaseRemoteConfig.b with a config and its settings.
 */
package app.support;

import com.facebook.internal.LockOnGetVariable;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

public final class TaskCallable implements java.util.concurrent.Callable {
    public final int id;
    public final Object any;
    public final Object any2;

    @Override
    public Object call() throws Exception {
        switch (this.id) {
            case 0: {
                // The arguments are cast according to the id, so any and any2 must match the
                // chosen case or the cast throws ClassCastException; id 5, for example, takes the
                // Firebase branch.
                LockOnGetVariable variable = (LockOnGetVariable) this.any;
                Callable callable = (Callable) this.any2;
                return LockOnGetVariable.a(variable, callable);
            }
            default: {
                FirebaseRemoteConfig config = (FirebaseRemoteConfig) this.any;
                FirebaseRemoteConfigSettings settings = (FirebaseRemoteConfigSettings) this.any2;
                return FirebaseRemoteConfig.b(config, settings);
            }
        }
    }

    public TaskCallable(int id, Object any, Object any2) {
        this.id = id;
        this.any = any;
        this.any2 = any2;
    }


}
