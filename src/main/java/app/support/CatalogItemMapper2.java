/*
 * Converts each card of a catalog carousel with CatalogCardMapper and keeps only results that are
 * ExploreEventItem. It then wraps those results, in their original order, in a
 * SquareCarouselModel.
 */
package app.support;

import com.telvazo.android.data.models.explore.CatalogItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Maps a carousel of the explore feed to its square-card carousel. */
public final class CatalogItemMapper2 {
    public static final CatalogItemMapper2 INSTANCE = new CatalogItemMapper2();

    public Object convertItem(Object obj) {
        CatalogItem.Carousel source = (CatalogItem.Carousel) obj;
        // All cards are converted first. Results of any other type are dropped by the filter
        // below.
        List mapListWith = new ArrayList();
        for (CatalogItem.Card card : source.items) {
            mapListWith.add(CatalogCardMapper.INSTANCE.convertItem(card));
        }
        ArrayList destination = new ArrayList();
        Iterator it = mapListWith.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof ExploreEventItem) {
                destination.add(next);
            }
        }
        // The double negation reduces to destination.isEmpty(). A carousel with no event items,
        // including one with no cards, throws IllegalStateException instead of yielding an empty
        // model.
        if (!(!destination.isEmpty())) {
            throw new IllegalStateException();
        }
        return new SquareCarouselModel(destination);
    }
}
