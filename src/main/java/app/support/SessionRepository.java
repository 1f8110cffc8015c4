/*
 * Kotlin suspend-style contract: loadUser resolves a TokenInfoModel for a string, saveUser stores
 * one, and clearCache is an ordinary call.
 */
package app.support;

import kotlin.coroutines.Continuation;

public interface SessionRepository {
    void clearCache();

    Object loadUser(String str, Continuation<? super TokenInfoModel> continuationCallback);

    Object saveUser(TokenInfoModel tokenInfoModel, Continuation<? super UnitValue> continuationCallback);
}
