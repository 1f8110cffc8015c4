/*
 * Pool of values grouped by key, with the groups kept in a circular doubly linked list around a
 * sentinel head entry. get moves its group to the front and pops that group's newest value. put
 * appends new groups at the back and pushes values. removeLast walks from the back to take a value
 * from the least recently read group, and drops groups it finds empty. The hash map and the list
 * always hold the same entries, apart from the sentinel.
 */
package app.support;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedLinkedMap<K extends Poolable, V> {
    /**
     * Maps each key to its entry so lookups skip the list walk.
     */
    public final HashMap keyToEntry = new HashMap<>();
    public final LinkedEntry<K, V> head = new LinkedEntry<>();

    /**
     * List node; a fresh node points to itself both ways, so the unlink steps in get and put leave
     * the list unchanged for it.
     */
    public static final class LinkedEntry<K, V> {
        public final K key;
        public LinkedEntry<K, V> prev = this;
        public LinkedEntry<K, V> next = this;
        public ArrayList values;

        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(K key) {
            this.key = key;
        }
    }

    public final V get(K key) {
        LinkedEntry entry = (LinkedEntry) this.keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            this.keyToEntry.put(key, entry);
        }
        else {
            // An equal key is already stored in the entry, so the caller's key is handed to offer.
            key.offer();
        }
        // unlink the entry and insert it right after the head
        LinkedEntry prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
        // Example: with the order head, A, B, calling get on B leaves head, B, A.
        entry.prev = this.head;
        entry.next = this.head.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        int size;
        if (values != null) {
            size = values.size();
        }
        else {
            size = 0;
        }
        Object value = null;
        // An empty group returns null, but its entry stays in the list until removeLast reaches
        // it.
        if (size > 0) {
            value = entry.values.remove(size - 1);
        }
        return (V) value;
    }

    public final void put(K key, V value) {
        LinkedEntry entry = (LinkedEntry) this.keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            // unlink the new entry and insert it right before the head
            LinkedEntry prev = entry.prev;
            prev.next = entry.next;
            entry.next.prev = prev;
            entry.prev = this.head.prev;
            entry.next = this.head;
            this.head.prev = entry;
            entry.prev.next = entry;
            this.keyToEntry.put(key, entry);
        }
        else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        entry.values.add(value);
    }

    public final V removeLast() {
        // Walks backwards from the tail, so the group least recently moved by get is tried first.
        for (LinkedEntry entry = this.head.prev; !entry.equals(this.head); entry = entry.prev) {
            ArrayList values = entry.values;
            Object removed = null;
            int size = values == null ? 0 : values.size();
            if (size > 0) {
                removed = entry.values.remove(size - 1);
            }
            if (removed != null) {
                return (V) removed;
            }
            // the entry has no values left, so drop it from the list and the map
            LinkedEntry prev = entry.prev;
            prev.next = entry.next;
            entry.next.prev = prev;
            this.keyToEntry.remove(entry.key);
            ((Poolable) entry.key).offer();
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
        LinkedEntry entry = this.head.next;
        boolean hasEntries = false;
        while (!entry.equals(this.head)) {
            hasEntries = true;
            builder.append('{');
            builder.append(entry.key);
            builder.append(':');
            ArrayList values = entry.values;
            builder.append((values == null ? 0 : values.size()));
            builder.append("}, ");
            entry = entry.next;
        }
        if (hasEntries) {
            // Removes the trailing comma and space, so one key with two values prints
            // GroupedLinkedMap( {key:2} ).
            builder.delete(builder.length() - 2, builder.length());
        }
        builder.append(" )");
        return builder.toString();
    }
}
