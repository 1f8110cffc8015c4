/*
 * Turns a generic completion callback into a ProfileCallback call: it casts the result to
 * LoadedResource and passes it on with the exception given first.
 */
package app.support;

public final class ProfileResultCallback implements CompletionListener<LoadedResource> {
    public final ProfileCallback callback;

    @Override
    public final void onResult(Object obj, Exception exc) {
        LoadedResource loadedResource = (LoadedResource) obj;
        callback.complete(exc, loadedResource);
    }

    public ProfileResultCallback(ProfileCallbackImpl profileCallback) {
        callback = profileCallback;
    }
}
