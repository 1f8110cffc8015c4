/*
 * Epoxy model for one share option row: it builds the view in code, copies the share option item
 * and click listener onto it, then fills the icon and label. The item is required and tracked in a
 * bit set that addTo checks, and both setters record a mutation first. equals, hashCode and the
 * partial bind compare the listener by nullness only, so swapping one non-null listener for
 * another counts as no change.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.telvazo.common.views.share.epoxy.ShareOptionsEpoxyView;

import java.util.BitSet;

public final class ShareOptionsEpoxyViewModel extends EpoxyModel implements GeneratedModel<ShareOptionsEpoxyView> {

    /**
     * Bit 0 records that shareOptionItem was assigned; addTo refuses the model without it.
     */
    public final BitSet assignedAttributes = new BitSet(2);

    public ShareOptionItem shareOptionItem;

    public android.view.View.OnClickListener shareItemClickListener = null;

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new ShareOptionsEpoxyView(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row spans the parent
        // and sizes to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // buildView creates the view, so there is no layout resource and asking for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole span count, so the row fills a full grid row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        ShareOptionsEpoxyView shareOptionsEpoxyView = (ShareOptionsEpoxyView) object;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        ShareOptionsEpoxyView shareOptionsEpoxyView = (ShareOptionsEpoxyView) object;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ShareOptionsEpoxyView view, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public final void handlePostBind(ShareOptionsEpoxyView view, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Epoxy calls this after bind, which has just put this model's item on the view, so the
        // icon and label come from that item.
        view.binding.icon.setImageResource(view.getShareOptionItem().iconResId);
        view.binding.text.setText(view.getShareOptionItem().label);
    }

    public final ShareOptionsEpoxyViewModel shareOptionItem(ShareOptionItem value) {
        if (value == null) {
            throw new IllegalArgumentException("shareOptionItem cannot be null");
        }
        // The assigned bit and onMutation come before the field write, so a change after the model
        // was added is reported before it takes effect.
        assignedAttributes.set(0);
        onMutation();
        this.shareOptionItem = value;
        return this;
    }

    public final ShareOptionsEpoxyViewModel shareItemClickListener(View.OnClickListener value) {
        onMutation();
        this.shareItemClickListener = value;
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after adding, so a model with no item fails here even though it was already
        // passed to the controller.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for shareOptionItem");
        }
    }

    @Override
    public final void bind(Object object) {
        ShareOptionsEpoxyView view = (ShareOptionsEpoxyView) object;
        view.shareOptionItem = this.shareOptionItem;
        view.setShareItemClickListener(this.shareItemClickListener);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        ShareOptionsEpoxyView view = (ShareOptionsEpoxyView) object;
        if (!(previousModel instanceof ShareOptionsEpoxyViewModel)) {
            // A previous model of another type gives nothing to compare against, so everything is
            // bound as in the full bind.
            view.shareOptionItem = this.shareOptionItem;
            view.setShareItemClickListener(this.shareItemClickListener);
            return;
        }

        ShareOptionsEpoxyViewModel that = (ShareOptionsEpoxyViewModel) previousModel;
        // The item is reassigned only when it differs by equals, null included.
        if (this.shareOptionItem != null ? !this.shareOptionItem.equals(that.shareOptionItem) : that.shareOptionItem != null) {
            view.shareOptionItem = this.shareOptionItem;
        }
        // Reset only when one side is null and the other is not; two different non-null listeners
        // leave the old one on the view.
        if ((shareItemClickListener == null) != (that.shareItemClickListener == null)) {
            view.setShareItemClickListener(this.shareItemClickListener);
        }
    }

    /**
     * Clearing the listener keeps a recycled view from holding this model's click handler.
     */
    @Override
    public final void unbind(Object object) {
        ((ShareOptionsEpoxyView) object).setShareItemClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShareOptionsEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShareOptionsEpoxyViewModel that = (ShareOptionsEpoxyViewModel) o;
        if (shareOptionItem != null ? !shareOptionItem.equals(that.shareOptionItem) : that.shareOptionItem != null) {
            return false;
        }
        return (shareItemClickListener == null) == (that.shareItemClickListener == null);
    }

    @Override
    public int hashCode() {
        // The item hash is then added without a multiplier and the listener folded in as 1 or 0,
        // matching the nullness test in equals.
        int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (shareOptionItem != null ? shareOptionItem.hashCode() : 0);
        result = 31 * result + (shareItemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShareOptionsEpoxyViewModel_{" +
                "shareOptionItem_ShareOptionItem=" + shareOptionItem +
                ", shareItemClickListener_OnClickListener=" + shareItemClickListener +
                "}" + super.toString();
    }
}
