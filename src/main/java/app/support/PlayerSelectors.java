package app.support;

import im.ene.toro.ToroPlayer;
import im.ene.toro.widget.Container;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Chooses which of a container's players, those that want to play in ascending order, play now.
 */
public interface PlayerSelectors {

    /** Plays only the first player that wants to play. */
    PlayerSelectors Default = (container, items) ->
            items.isEmpty() ? Collections.<ToroPlayer>emptyList() : Collections.singletonList(items.get(0));

    Collection<ToroPlayer> select(Container container, List<ToroPlayer> items);
}
