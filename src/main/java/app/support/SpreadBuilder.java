/*
 * Holds either a string or a growing ArrayList, chosen by the constructor and recorded in kind.
 * The list methods add, addSpread, size and toArray cast data to ArrayList, so they work only on
 * an instance built with the int constructor. On a string instance they throw ClassCastException.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class SpreadBuilder {
    // 2: holds a header colour string, 3: holds an ArrayList being built
    public final int kind;
    public final Object data;

    public SpreadBuilder(String str) {
        this.kind = 2;
        this.data = str;
    }

    /**
     * The int is only the initial capacity; the list starts empty.
     */
    public SpreadBuilder(int i) {
        this.kind = 3;
        this.data = new ArrayList(i);
    }

    public final void add(Object obj) {
        ((ArrayList) this.data).add(obj);
    }

    /**
     * Null adds nothing. Collection is tested before Iterable, so whole collections go through
     * addAll. For example, a list of size 1 plus a spread array of 2 gives size 3.
     */
    public final void addSpread(Object obj) {
        if (obj != null) {
            if (obj instanceof Object[]) {
                Object[] objArr = (Object[]) obj;
                if (objArr.length > 0) {
                    ((ArrayList) this.data).ensureCapacity(((ArrayList) this.data).size() + objArr.length);
                    Collections.addAll((ArrayList) this.data, objArr);
                }
            } else if (obj instanceof Collection) {
                ((ArrayList) this.data).addAll((Collection) obj);
            } else if (obj instanceof Iterable) {
                for (Object obj2 : (Iterable) obj) {
                    ((ArrayList) this.data).add(obj2);
                }
            } else if (obj instanceof Iterator) {
                Iterator it = (Iterator) obj;
                while (it.hasNext()) {
                    ((ArrayList) this.data).add(it.next());
                }
            } else {
                // Maps, primitive arrays and any other type end up here.
                throw new UnsupportedOperationException(AppUtils2.startStringBuilder("Don't know how to spread ").append(obj.getClass()).toString());
            }
        }
    }

    public final int size() {
        return ((ArrayList) this.data).size();
    }

    /**
     * Uses the given array if it is large enough; otherwise ArrayList allocates a new one of the
     * same runtime type.
     */
    public final Object[] toArray(Object[] objArr) {
        return ((ArrayList) this.data).toArray(objArr);
    }

    @Override
    public final String toString() {
        // Only the string form has custom text, for example HeaderStyle(appNameColor=red); the
        // list form uses Object's default toString.
        switch (this.kind) {
            case 2:
                return AppUtils2.startStringBuilder("HeaderStyle(appNameColor=").append((Object) (String) this.data).append(')').toString();
            default:
                return super.toString();
        }
    }
}
