package app.support;

import com.airbnb.epoxy.e;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EpoxyModelGroup {
    public final e<?> singleModel;
    public final LongObjectMap<e<?>> modelsById;

    public EpoxyModelGroup(final e<?> model) {
        // A one-element list always has size 1, so singleModel is set and modelsById stays null.
        List models = Collections.singletonList(model);
        if (models.isEmpty()) {
            throw new IllegalStateException("Models must not be empty".toString());
        }
        final int size = models.size();
        if (size == 1) {
            this.singleModel = (e) models.get(0);
            this.modelsById = null;
            return;
        }
        this.singleModel = null;
        this.modelsById = new LongObjectMap<>(size);
        Iterator it = models.iterator();
        while (it.hasNext()) {
            e<?> epoxyModel = (e) it.next();
            this.modelsById.put(epoxyModel.a, epoxyModel);
        }
    }

    /**
     * This constructor always throws a NullPointerException through throw null.
     */
    public EpoxyModelGroup() {
        throw null;
    }
}
