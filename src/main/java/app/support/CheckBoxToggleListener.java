/*
 * Copies a check box's state onto a row of views and passes it on. Checking activates the
 * indicator and enables the action button, and unchecking reverses both. The new state then goes
 * to the controller's toggle callback if one is set.
 */
package app.support;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ToggleRowBinding binding;
    public final TermsCallbacks controller;

    public CheckBoxToggleListener(ToggleRowBinding binding, TermsCallbacks controller) {
        this.binding = binding;
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ToggleRowBinding binding = this.binding;
        TermsCallbacks controller = this.controller;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(controller, "this$0");
        binding.indicator.setActivated(z);
        binding.actionButton.setEnabled(z);
        // The views are updated before the callback runs, so the callback sees the row already in
        // its new state.
        Function1 onToggleChanged = controller.onCheckedChanged;
        if (onToggleChanged != null) {
            onToggleChanged.invoke(Boolean.valueOf(z));
        }
    }
}
