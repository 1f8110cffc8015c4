/*
 * Runnable that reports a font retrieval failure code to a font request callback, if one is set,
 * when it runs.
 */
package app.support;

public final class FontRetrievalFailureNotifier implements Runnable {
    public final CoreHelpers holder;
    public final int reason;

    @Override
    public final void run() {
        CoreHelpers coreHelpers = this.holder;
        int failureReason = this.reason;
        // The holder must really be a TypefaceLoader.CallbackAdapter, or this cast throws
        // ClassCastException; with a null callback the failure is dropped.
        FontLoader.FontRequestCallback fontRequestCallback = ((TypefaceLoader.CallbackAdapter) coreHelpers).callback;
        if (fontRequestCallback != null) {
            fontRequestCallback.onFontRetrievalFailed(failureReason);
        }
    }

    public FontRetrievalFailureNotifier(CoreHelpers coreHelpers, int i) {
        this.holder = coreHelpers;
        this.reason = i;
    }
}
