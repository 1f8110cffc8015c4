/*
 * Adds a HashMap index over LinkedEntryMap's linked entries so key lookups skip walking the list.
 * putIfAbsent appends at the tail, and remove clears the key from both structures, keeping the two
 * in step.
 */
package app.support;

import java.util.HashMap;

public final class InsertionOrderMap<K, V> extends LinkedEntryMap<K, V> {
    /**
     * Must hold exactly the nodes in the linked list. Any change to the list that skips this map
     * leaves the two out of sync.
     */
    public HashMap<K, Node<K, V>> entriesByKey = new HashMap<>();

    @Override
    public final V remove(K k) {
        V i = super.remove(k);
        this.entriesByKey.remove(k);
        return i;
    }

    public InsertionOrderMap() {
    }

    @Override
    public final V putIfAbsent(K k, V v) {
        Node<K, V> findNode = findNode(k);
        if (findNode != null) {
            // For an existing key, the stored value is returned and the given value is discarded.
            return findNode.value;
        }
        HashMap<K, Node<K, V>> entriesByKey = this.entriesByKey;
        Node<K, V> node = new Node<>(k, v);
        size++;
        Node<K, V> tail = this.tail;
        // append the new node at the end of the linked entries
        if (tail == null) {
            head = node;
            this.tail = node;
        } else {
            tail.next = node;
            node.previous = tail;
            this.tail = node;
        }
        entriesByKey.put(k, node);
        // Returning null marks a new insertion, as Map.putIfAbsent does.
        return null;
    }

    @Override
    public final Node<K, V> findNode(K k) {
        return this.entriesByKey.get(k);
    }
}
