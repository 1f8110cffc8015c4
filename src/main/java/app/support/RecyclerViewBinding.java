/*
 * View binding with two EpoxyRecyclerView references. The first also serves as the root that
 * getRoot returns, and the second is exposed only as a field.
 */
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class RecyclerViewBinding implements ViewBinding {
    public final EpoxyRecyclerView rootRecyclerView;
    public final EpoxyRecyclerView secondaryRecyclerView;

    public RecyclerViewBinding(EpoxyRecyclerView rootRecyclerView, EpoxyRecyclerView secondaryRecyclerView) {
        this.rootRecyclerView = rootRecyclerView;
        this.secondaryRecyclerView = secondaryRecyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootRecyclerView;
    }
}
