// Stand-in for MoEngage push-amp (not served): a no-op that records nothing.
package com.moengage.pushamp.internal.repository.remote;

public final class RemoteRepositoryImpl {
}
