package app.support;

import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment;

/**
 * Adapts a SingleArgFunction to ValueObserver.
 */
public final class FunctionObserver implements ValueObserver {

    public final SingleArgFunction function;

    public FunctionObserver(SingleArgFunction function) {
        super();
        this.function = function;
    }

    /**
     * Passes each changed value, null included, straight to the wrapped function.
     */
    @Override
    public final void onChanged(Object value) {
        SingleArgFunction target = this.function;
        int i = LiveStreamHeaderFragment.DEFAULT_INDEX;
        NullChecks.checkParameterIsNotNull(target, "$tmp0");
        target.invoke(value);
    }
}
