/*
 * Declares a collection of multicast channels that can be registered, listed and tested for
 * emptiness.
 */
package app.support;

import androidx.paging.multicast.ChannelManager;

import java.util.Collection;

public interface ChannelRegistry<T> {
    Collection<ChannelManager.b.b_2.c<T>> getChannels();

    boolean isEmpty();

    void register(ChannelManager.b.b_2.c<T> channel);
}
