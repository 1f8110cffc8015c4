/*
 * Starts an activity-result request through an ActivityResultRegistry for one registered key.
 * launch adds the key to registry.e and looks up an Integer for it in registry.c. It then passes
 * that code, or the constructor's requestCode when no code is stored, to registry.b along with the
 * contract and input. unregister hands the same key back to the registry.
 */
package app.support;

import androidx.activity.result.ActivityResultRegistry;

public final class ActivityLauncher2 extends ActivityLauncher<Object> {
    public final ActivityResultRegistry registry;
    public final String key;
    public final int requestCode;
    public final ResultContract contract;

    public ActivityLauncher2(ActivityResultRegistry registry, String key, int requestCode, ResultContract contract) {
        super();

        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.contract = contract;
    }

    @Override
    public final ResultContract<Object, ?> getContract() {
        return this.contract;
    }

    @Override
    public final void launch(Object input) {
        this.registry.e.add(this.key);
        Integer storedCode = (Integer) this.registry.c.get(this.key);
        ActivityResultRegistry registry = this.registry;
        // Prefer the request code already stored for this key
        int code = storedCode != null ? storedCode.intValue() : this.requestCode;

        // Example: if c holds 7 for the key, 7 is used even when requestCode was 3.
        registry.b(code, this.contract, input);
    }

    @Override
    public final void unregister() {
        this.registry.unregister(this.key);
    }
}
