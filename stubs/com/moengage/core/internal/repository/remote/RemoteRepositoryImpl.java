// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.repository.remote;

public final class RemoteRepositoryImpl {
    public RemoteRepositoryImpl(ApiManager apiManager) {
    }
}
