/*
 * Passes window insets to a three-argument callback together with the initial padding given when
 * the listener was built.
 */
package app.support;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final TriFunction callback;
    public final InitialPadding initialPadding;

    public InsetsPaddingListener(TriFunction triFunction, InitialPadding initialPadding) {
        this.callback = triFunction;
        this.initialPadding = initialPadding;
    }

    /**
     * After the callback runs, the listener removes itself from the view, so the callback fires
     * once per registration and later inset passes do not reach it; the insets are returned
     * unchanged rather than consumed.
     */
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        TriFunction triFunction = this.callback;
        InitialPadding padding = this.initialPadding;
        Intrinsics.checkNotNullParameter(triFunction, "$f");
        Intrinsics.checkNotNullParameter(padding, "$initialPadding");
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        triFunction.invoke(view, windowInsets, padding);
        view.setOnApplyWindowInsetsListener(null);
        return windowInsets;
    }
}
