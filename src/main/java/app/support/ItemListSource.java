/*
 * Wraps a list of Keyframe2 items and picks the animation from the first item: getStore builds a
 * PointKeyframeAnimation2 when it has no interpolators, otherwise a PathKeyframeAnimation2. The
 * list is kept as passed, and an empty one makes getStore throw IndexOutOfBoundsException.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ItemListSource implements ItemSource {

    public final Collection items;

    public ItemListSource(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final Store getStore() {
        if (((Keyframe2) ((List) this.items).get(0)).hasNoInterpolators()) {
            return new PointKeyframeAnimation2((List) this.items);
        }
        return new PathKeyframeAnimation2((List) this.items);
    }

    @Override
    public final List getItemKeys() {
        return (List) this.items;
    }

    @Override
    public final boolean isStatic() {
        // Static only for exactly one item without interpolators; an empty list fails the size
        // test first and returns false.
        if (((List) this.items).size() == 1 && ((Keyframe2) ((List) this.items).get(0)).hasNoInterpolators()) {
            return true;
        }
        return false;
    }
}
