package app.support;

public interface SessionRepository {
    void clearCache();

    /**
     * Both load and save report their outcome through the continuation callback passed last.
     */
    Object loadUser(String str, ContinuationCallback<? super TokenInfoModel> continuationCallback);

    Object saveUser(TokenInfoModel tokenInfoModel, ContinuationCallback<? super UnitValue> continuationCallback);
}
