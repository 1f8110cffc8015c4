/*
 * Groups an old and a new list of Epoxy models with a DiffUtil.DiffResult in one object; the three
 * final fields are set once in the constructor, and nothing here computes the diff.
 */
package app.support;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public final class ModelListDiff {
    public final androidx.recyclerview.widget.DiffUtil.DiffResult diffResult;
    public final List<? extends EpoxyModel<?>> newList;
    public final List<? extends EpoxyModel<?>> oldList;

    public ModelListDiff(List<? extends EpoxyModel<?>> oldList, List<? extends EpoxyModel<?>> newList, androidx.recyclerview.widget.DiffUtil.DiffResult diffResult) {
        this.oldList = oldList;
        this.newList = newList;
        this.diffResult = diffResult;
    }
}
