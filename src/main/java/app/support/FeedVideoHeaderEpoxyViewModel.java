/*
 * Epoxy model for a header view built in code, with a feed title, an optional see-more button, the
 * button's text and its click listener. Each setter records its attribute in a bit set and calls
 * onMutation, and addTo then requires that both texts were set. A full bind pushes every attribute
 * to the view. A bind against a previous model of the same type pushes only the attributes that
 * differ, and handlePostBind then asks the view to apply the title. equals and hashCode compare
 * the listener only by presence, so replacing one listener with another does not count as a
 * change.
 */
package app.support;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import android.view.View;
import android.view.ViewGroup;


import com.airbnb.epoxy.EpoxyModel;
import com.telvazo.android.presentation.home.adapter.epoxy.l2.FeedVideoHeaderEpoxyView;

import java.util.BitSet;

public final class FeedVideoHeaderEpoxyViewModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bit i marks an attribute whose setter has run: 0 shouldShowSeeMore, 1 feedTitleText, 2
     * seeMoreText, 3 seeMoreClickListener.
     */
    public final BitSet assignedAttributes = new BitSet(4);
    public StringAttributeData feedTitleText;
    public View.OnClickListener seeMoreClickListener;
    public StringAttributeData seeMoreText;
    public boolean shouldShowSeeMore;

    /**
     * These defaults give an unconfigured model a hidden see-more button, empty text holders and
     * no listener, so the two optional attributes need no setter call.
     */
    public FeedVideoHeaderEpoxyViewModel() {
        this.shouldShowSeeMore = false;
        this.feedTitleText = new StringAttributeData();
        this.seeMoreText = new StringAttributeData();
        this.seeMoreClickListener = null;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        FeedVideoHeaderEpoxyView feedVideoHeaderEpoxyView = (FeedVideoHeaderEpoxyView) obj;
        // Compares the model's current state with the state recorded when it was added, and throws
        // with this message if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        FeedVideoHeaderEpoxyView feedVideoHeaderEpoxyView = (FeedVideoHeaderEpoxyView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after bind has stored feedTitleText on the view, so the view's title setter works
        // with the text just written.
        feedVideoHeaderEpoxyView.setFeedTitle();
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only the two texts are required. seeMoreText is checked first, so a model missing both
        // reports seeMoreText.
        if (!this.assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for seeMoreText");
        } else if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for feedTitleText");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeedVideoHeaderEpoxyViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FeedVideoHeaderEpoxyViewModel feedVideoHeaderEpoxyViewModel = (FeedVideoHeaderEpoxyViewModel) obj;
        feedVideoHeaderEpoxyViewModel.getClass();
        if (this.shouldShowSeeMore != feedVideoHeaderEpoxyViewModel.shouldShowSeeMore) {
            return false;
        }
        StringAttributeData titleText = this.feedTitleText;
        if (titleText == null ? feedVideoHeaderEpoxyViewModel.feedTitleText != null : !titleText.equals(feedVideoHeaderEpoxyViewModel.feedTitleText)) {
            return false;
        }
        StringAttributeData moreText = this.seeMoreText;
        if (moreText == null ? feedVideoHeaderEpoxyViewModel.seeMoreText != null : !moreText.equals(feedVideoHeaderEpoxyViewModel.seeMoreText)) {
            return false;
        }
        // Listeners count as equal when both are null or both are non-null, so two models that
        // differ only in their listener instance are treated as unchanged.
        return (this.seeMoreClickListener == null) == (feedVideoHeaderEpoxyViewModel.seeMoreClickListener == null);
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        FeedVideoHeaderEpoxyView feedVideoHeaderEpoxyView = (FeedVideoHeaderEpoxyView) obj;
        // With no previous model of this type there is nothing to diff against, so every attribute
        // is pushed.
        if (!(previousModel instanceof FeedVideoHeaderEpoxyViewModel)) {
            bindTo(feedVideoHeaderEpoxyView);
            return;
        }
        FeedVideoHeaderEpoxyViewModel feedVideoHeaderEpoxyViewModel = (FeedVideoHeaderEpoxyViewModel) previousModel;
        // An attribute is written only when it differs from the previous model. For example, if
        // the title stays "Live" and the see-more text changes from "More" to "All", only
        // seeMoreText is written. The listener follows the presence-only rule of equals: it is
        // written only when the listener goes from null to non-null or back.
        if ((this.seeMoreClickListener == null) != (feedVideoHeaderEpoxyViewModel.seeMoreClickListener == null)) {
            feedVideoHeaderEpoxyView.setSeeMoreClickListener(this.seeMoreClickListener);
        }
        StringAttributeData moreText = this.seeMoreText;
        if (moreText == null ? feedVideoHeaderEpoxyViewModel.seeMoreText != null : !moreText.equals(feedVideoHeaderEpoxyViewModel.seeMoreText)) {
            StringAttributeData newMoreText = this.seeMoreText;
            feedVideoHeaderEpoxyView.getContext();
            // StringAttributeData is resolved to a String with the view's context here, so string
            // resources are looked up at bind time.
            feedVideoHeaderEpoxyView.seeMoreText = newMoreText.toString(feedVideoHeaderEpoxyView.getContext());
        }
        boolean show = this.shouldShowSeeMore;
        if (show != feedVideoHeaderEpoxyViewModel.shouldShowSeeMore) {
            feedVideoHeaderEpoxyView.setShouldShowSeeMore(show);
        }
        StringAttributeData titleText = this.feedTitleText;
        StringAttributeData otherTitleText = feedVideoHeaderEpoxyViewModel.feedTitleText;
        if (titleText == null ? otherTitleText != null : !titleText.equals(otherTitleText)) {
            StringAttributeData newTitleText = this.feedTitleText;
            feedVideoHeaderEpoxyView.getContext();
            feedVideoHeaderEpoxyView.feedTitleText = newTitleText.toString(feedVideoHeaderEpoxyView.getContext());
        }
    }

    @Override
    public int hashCode() {
        // The hash mirrors equals: it folds in the flag, both texts, and 1 or 0 for listener
        // presence with multiplier 31, so equal models hash alike.
        int combinedHash = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.shouldShowSeeMore ? 1 : 0);
        int i = 0;
        StringAttributeData titleText = this.feedTitleText;
        int hashCode = combinedHash * 31;
        int hashCode2 = (hashCode + (titleText != null ? titleText.hashCode() : 0)) * 31;
        StringAttributeData moreText = this.seeMoreText;
        int hashCode3 = (hashCode2 + (moreText != null ? moreText.hashCode() : 0)) * 31;
        if (this.seeMoreClickListener != null) {
            i = 1;
        }
        return hashCode3 + i;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        FeedVideoHeaderEpoxyView feedVideoHeaderEpoxyView = new FeedVideoHeaderEpoxyView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the header spans its row
        // and sizes to its content.
        feedVideoHeaderEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return feedVideoHeaderEpoxyView;
    }

    @Override
    public int getDefaultLayout() {
        // Throws because buildView creates the view in code instead of inflating a layout
        // resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int i, int position, int itemCount) {
        // Returns the total span count it is given, so the header takes a full row in a grid.
        return i;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        // Returns this so that id can be chained with the setters.
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("FeedVideoHeaderEpoxyViewModel_{shouldShowSeeMore_Boolean=");
        startStringBuilder.append(this.shouldShowSeeMore);
        startStringBuilder.append(", feedTitleText_StringAttributeData=");
        startStringBuilder.append(this.feedTitleText);
        startStringBuilder.append(", seeMoreText_StringAttributeData=");
        startStringBuilder.append(this.seeMoreText);
        startStringBuilder.append(", seeMoreClickListener_OnClickListener=");
        startStringBuilder.append(this.seeMoreClickListener);
        startStringBuilder.append("}");
        startStringBuilder.append(super.toString());
        return startStringBuilder.toString();
    }

    @Override
    public void unbind(Object obj) {
        FeedVideoHeaderEpoxyView feedVideoHeaderEpoxyView = (FeedVideoHeaderEpoxyView) obj;
        feedVideoHeaderEpoxyView.setSeeMoreClickListener(null);
        // Clears the listener and hides the button, so a recycled view shows no
        // stale see-more button.
        feedVideoHeaderEpoxyView.setShouldShowSeeMore(false);
        feedVideoHeaderEpoxyView.getSeeMoreButton().setVisibility(View.GONE);
        feedVideoHeaderEpoxyView.getSeeMoreButton().setOnClickListener(null);
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        FeedVideoHeaderEpoxyView feedVideoHeaderEpoxyView = (FeedVideoHeaderEpoxyView) obj;
    }

    @Override
    public void onVisibilityStateChanged(int i, Object obj) {
        FeedVideoHeaderEpoxyView feedVideoHeaderEpoxyView = (FeedVideoHeaderEpoxyView) obj;
    }

    /**
     * Full bind that sets every attribute; bind(Object, EpoxyModel) applies only the differences.
     */
    public void bindTo(FeedVideoHeaderEpoxyView feedVideoHeaderEpoxyView) {
        // Unlike the diff path in bind, no null check guards the texts here; the constructor
        // creates both, and the setters only change their values.
        feedVideoHeaderEpoxyView.setSeeMoreClickListener(this.seeMoreClickListener);
        StringAttributeData moreText = this.seeMoreText;
        feedVideoHeaderEpoxyView.getContext();
        feedVideoHeaderEpoxyView.seeMoreText = moreText.toString(feedVideoHeaderEpoxyView.getContext());
        feedVideoHeaderEpoxyView.setShouldShowSeeMore(this.shouldShowSeeMore);
        StringAttributeData titleText = this.feedTitleText;
        feedVideoHeaderEpoxyView.getContext();
        feedVideoHeaderEpoxyView.feedTitleText = titleText.toString(feedVideoHeaderEpoxyView.getContext());
    }

    @Override
    public void bind(Object obj) {
        bindTo((FeedVideoHeaderEpoxyView) obj);
    }

    public final FeedVideoHeaderEpoxyViewModel setFeedTitleText(CharSequence value) {
        assignedAttributes.set(1);
        // onMutation runs before the field changes, so Epoxy can flag a change to a model already
        // added to a controller before any state is altered.
        onMutation();
        this.feedTitleText.setValue(value);
        return this;
    }

    public final FeedVideoHeaderEpoxyViewModel setSeeMoreText(CharSequence value) {
        assignedAttributes.set(2);
        onMutation();
        this.seeMoreText.setValue(value);
        return this;
    }

    public final FeedVideoHeaderEpoxyViewModel setShouldShowSeeMore(boolean value) {
        // The bit is set even when the value is false, although addTo does not require this
        // attribute.
        assignedAttributes.set(0);
        onMutation();
        this.shouldShowSeeMore = value;
        return this;
    }

    public final FeedVideoHeaderEpoxyViewModel setSeeMoreClickListener(View.OnClickListener value) {
        assignedAttributes.set(3);
        onMutation();
        this.seeMoreClickListener = value;
        return this;
    }
}
