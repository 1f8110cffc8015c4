/*
 * Returns the input cast to ApiResult.Success, after requiring Analytics.instance.current() to be
 * non-null.
 */
package app.support;

public final class ResultCallbackImpl implements ResultCallback7 {
    @Override
    public final Object call(Object obj) {
        ApiResult.Success success = (ApiResult.Success) obj;
        Analytics.instance.current().getClass();
        return success;
    }
}
