/*
 * Holds a group's models either as one model or, when there are several, as a map from each
 * model's id to the model. After construction exactly one of the two fields is non-null.
 */
package app.support;

import com.airbnb.epoxy.EpoxyModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EpoxyModelGroup {
    public final EpoxyModel<?> singleModel;
    public final LongObjectMap<EpoxyModel<?>> modelsById;

    public EpoxyModelGroup(final EpoxyModel<?> model) {
        List models = Collections.singletonList(model);
        if (models.isEmpty()) {
            throw new IllegalStateException("Models must not be empty".toString());
        }
        final int size = models.size();
        // The list built above always has one element, so this constructor ends here with
        // singleModel set and modelsById null.
        if (size == 1) {
            this.singleModel = (EpoxyModel) models.get(0);
            this.modelsById = null;
            return;
        }
        this.singleModel = null;
        this.modelsById = new LongObjectMap<>(size);
        Iterator it = models.iterator();
        while (it.hasNext()) {
            EpoxyModel<?> epoxyModel = (EpoxyModel) it.next();
            this.modelsById.put(epoxyModel.id(), epoxyModel);
        }
    }

    public EpoxyModelGroup() {
        // throw null raises a NullPointerException, so this constructor never yields an instance.
        throw null;
    }
}
