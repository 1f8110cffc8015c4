package app.support;

import com.brightcove.player.data.Optional;
import com.brightcove.player.edge.AbstractOfflineCatalog;
import com.telvazo.android.auth.common.extension.AuthCoreRxExtKt;
import com.telvazo.android.presentation.search.fragment.SearchInitFragment;

/**
 * The callbacks of SwitchDispatcher that nothing in the app hands out, moved out of it: a copy of a
 * Brightcove offline-catalog lambda (not served; the stand-in has no such member), an Rx
 * transformer and a constant provider of types (ValueFunction, ReactiveStream, IntValueProvider)
 * that exist nowhere. This file stays out of the build (README).
 */
public final class SwitchDispatcherCopies implements ValueFunction, ReactiveStream.Transformer, IntValueProvider {
    @Override
    public final Object apply(Object obj) {
        return AbstractOfflineCatalog.n((Optional) obj);
    }

    @Override
    public final Object call(Object obj) {
        return AuthCoreRxExtKt.applyComputation((ReactiveStream) obj);
    }

    @Override
    public final int getValue() {
        int defaultZero = SearchInitFragment.DEFAULT_ZERO;
        // Always returns 0, whatever kind holds.
        return 0;
    }
}
