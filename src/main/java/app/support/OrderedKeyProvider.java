package app.support;

/**
 * Maps a list item's order (adapter position) to a stable key and back, so saved playback info
 * follows the item rather than its position.
 */
public interface OrderedKeyProvider {

    Integer getOrderForKey(Object key);

    Object getKeyForOrder(int order);
}
