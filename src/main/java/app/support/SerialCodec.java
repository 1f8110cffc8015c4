package app.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the app's mappers: convertItem maps one source item and convertList a whole list. The
 * library internals it was merged with stand in SerialCodecLibraryCopies, out of the build.
 */
public abstract class SerialCodec {
    /**
     * Maps each element through convertItem and keeps the order. An empty list gives an empty
     * ArrayList.
     */
    public ArrayList convertList(List sourceIterable) {
        NullChecks.checkNotNullParameter(sourceIterable, "sourceIterable");
        // This only sets the starting capacity; the result's contents do not depend on it.
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(sourceIterable, 10));
        Iterator it = sourceIterable.iterator();
        while (it.hasNext()) {
            arrayList.add(convertItem(it.next()));
        }
        return arrayList;
    }

    public abstract Object convertItem(Object obj);
}
