package app.support;

/**
 * Runs a callback with the cancellation cause. It can be called either through onCancel or as a
 * one-argument function.
 */
public final class InvokeOnCancelHandler extends BaseViewModel {

    public final Callback2<Throwable, UnitValue> callback;

    public InvokeOnCancelHandler(Callback2<? super Throwable, UnitValue> callback2) {
        this.callback = (Callback2<Throwable, UnitValue>) callback2;
    }

    @Override
    public final void onCancel(Throwable th) {
        this.callback.invoke(th);
    }

    @Override
    public final String toString() {
        // Produces InvokeOnCancel[CallbackClass@hexAddress], which identifies both the callback
        // type and this instance.
        StringBuilder builder = AppUtils2.startStringBuilder("InvokeOnCancel[");
        builder.append(this.callback.getClass().getSimpleName());
        builder.append('@');
        builder.append(ViewFinder2.hexAddress(this));
        builder.append(']');
        return builder.toString();
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Throwable or null, or the cast fails. The result is always Unit.
        onCancel((Throwable) o);
        return UnitValue.INSTANCE;
    }
}
