/*
 * Epoxy model for a see-more item whose view is built in code at wrap_content size and spans the
 * full grid row. Its only state is an optional click callback: binding hands it to the view,
 * unbinding clears it, and equals and hashCode look only at whether it is null. When it rebinds
 * from a previous model of the same type, the view is updated only if that nullness changed.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.telvazo.live.legacy.features.livecontainer.recommendationbox.RecommendationBoxSeeMoreItemEpoxy;

public final class RecommendationBoxSeeMoreItemEpoxyModel extends EpoxyModel implements GeneratedModel<RecommendationBoxSeeMoreItemEpoxy> {
    /**
     * Null by default, and then taps on the item do nothing.
     */
    public Function0<Unit> clickListener = null;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, RecommendationBoxSeeMoreItemEpoxy recommendationBoxSeeMoreItemEpoxy, int i) {
        // Epoxy's debug check that the model was not changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(RecommendationBoxSeeMoreItemEpoxy recommendationBoxSeeMoreItemEpoxy, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The root's listener reads the view's clickListener field at tap time rather than
        // capturing it once.
        recommendationBoxSeeMoreItemEpoxy.binding.getRoot().setOnClickListener(v -> {
            if (recommendationBoxSeeMoreItemEpoxy.clickListener != null) recommendationBoxSeeMoreItemEpoxy.clickListener.invoke();
        });
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecommendationBoxSeeMoreItemEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RecommendationBoxSeeMoreItemEpoxyModel recommendationBoxSeeMoreItemEpoxyModel = (RecommendationBoxSeeMoreItemEpoxyModel) obj;
        // Two models with different non-null listeners compare equal; only whether a listener is
        // present counts.
        return (this.clickListener == null) == (recommendationBoxSeeMoreItemEpoxyModel.clickListener == null);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        RecommendationBoxSeeMoreItemEpoxy recommendationBoxSeeMoreItemEpoxy = (RecommendationBoxSeeMoreItemEpoxy) obj;
        // A previous model of another type gives no state to compare, so the listener is set
        // outright.
        if (!(previousModel instanceof RecommendationBoxSeeMoreItemEpoxyModel)) {
            recommendationBoxSeeMoreItemEpoxy.setClickListener(this.clickListener);
            return;
        }
        RecommendationBoxSeeMoreItemEpoxyModel recommendationBoxSeeMoreItemEpoxyModel = (RecommendationBoxSeeMoreItemEpoxyModel) previousModel;
        Function0<Unit> listener = this.clickListener;
        // If the previous listener was null and the new one is not, the listener is set; if both
        // are non-null but are different lambdas, the view keeps its existing listener.
        if ((listener == null) != (recommendationBoxSeeMoreItemEpoxyModel.clickListener == null)) {
            recommendationBoxSeeMoreItemEpoxy.setClickListener(listener);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        View view = new RecommendationBoxSeeMoreItemEpoxy(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(Object obj) {
        ((RecommendationBoxSeeMoreItemEpoxy) obj).setClickListener(this.clickListener);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count fills the row: with 3 spans the item takes all 3.
        return totalSpanCount;
    }

    @Override
    public final int hashCode() {
        // Adds 1 when a listener is present, matching the nullness test in equals, so equal models
        // hash alike.
        return HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this model so chained builder-style calls keep working.
        super.id(id);
        return this;
    }

    /**
     * This callback and the next only cast the view and take no further action.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        RecommendationBoxSeeMoreItemEpoxy recommendationBoxSeeMoreItemEpoxy = (RecommendationBoxSeeMoreItemEpoxy) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        RecommendationBoxSeeMoreItemEpoxy recommendationBoxSeeMoreItemEpoxy = (RecommendationBoxSeeMoreItemEpoxy) obj;
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.create("RecommendationBoxSeeMoreItemEpoxyModel_{}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Clears the callback so a recycled view no longer carries this model's listener.
     */
    @Override
    public final void unbind(Object obj) {
        ((RecommendationBoxSeeMoreItemEpoxy) obj).setClickListener(null);
    }

    @Override
    public final int getDefaultLayout() {
        // buildView creates the view, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
