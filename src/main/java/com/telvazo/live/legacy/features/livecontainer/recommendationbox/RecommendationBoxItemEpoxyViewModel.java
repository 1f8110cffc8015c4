/*
 * Epoxy model that creates RecommendationBoxItemEpoxyView in code, copies its swipeupEvent and
 * clickListener onto the view in bind, and fills the card's widgets in handlePostBind. equals and
 * hashCode compare the event by value and the listener only by whether it is set. The diffing bind
 * overload follows that same rule to decide what to push. addTo rejects a model whose event flag
 * in assignedFlags is unset, and unbind detaches the listener from a view before it is reused.
 */
package com.telvazo.live.legacy.features.livecontainer.recommendationbox;

import app.support.HashCodes;
import app.support.ViewFinder2;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.support.StringFormats;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bumptech.glide.Glide;
import com.telvazo.android.data.models.swipeup.SwipeupEvents;
import com.telvazo.android.data.models.swipeup.SwipeupPerformer;

import java.util.BitSet;

public final class RecommendationBoxItemEpoxyViewModel extends EpoxyModel implements GeneratedModel<RecommendationBoxItemEpoxyView> {
  public RecommendationBoxItemEpoxyView.RecommendationItemClickListener clickListener = null;

  public SwipeupEvents swipeupEvent;

  /**
   * Sized for two flags; bit 0 is the one addTo checks to confirm swipeupEvent was assigned.
   */
  public final BitSet assignedFlags = new BitSet(2);

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecommendationBoxItemEpoxyView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(RecommendationBoxItemEpoxyView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Compares in seconds: with now = 1000 and a schedule of 1200 the event counts as not started,
    // so the label is hidden and the container unselected; a null schedule counts as 0 and so as
    // started.
    long now = System.currentTimeMillis() / 1000;
    Long scheduleUnix = view.getSwipeupEvent().getScheduleUnix();
    long scheduleTime = scheduleUnix != null ? scheduleUnix.longValue() : 0L;
    boolean isStarted = now > scheduleTime;
    View liveIndicatorLabel = view.binding.liveIndicatorLabel;
    liveIndicatorLabel.setVisibility(isStarted ? View.VISIBLE : View.GONE);
    view.binding.recommendationImageContainer.setSelected(isStarted);
    view.binding.recommendationTitle.setText(view.getSwipeupEvent().getTitle());
    Context context = view.getContext();
    // Both images are center-cropped, then given rounded corners whose radius comes from
    // ViewFinder2.dpToPx(context, 8).
    Glide.with(view.binding.recommendationImage).load(view.getSwipeupEvent().getThumbnailUrl())
        .transform(new CenterCrop(), new RoundedCorners((int) ViewFinder2.dpToPx(context, 8)))
        .into(view.binding.recommendationImage);
    RequestManager requestManager = Glide.with(view.binding.recommendationPerformerImage);
    SwipeupPerformer performer = view.getSwipeupEvent().getPerformer();
    Context performerContext = view.getContext();
    // With no performer, null is passed as the image source here and as the name below.
    requestManager.load(performer != null ? performer.getProfilePictureUrl() : null)
        .transform(new CenterCrop(), new RoundedCorners((int) ViewFinder2.dpToPx(performerContext, 8)))
        .into(view.binding.recommendationPerformerImage);
    TextView performerName = view.binding.recommendationPerformerName;
    SwipeupPerformer namedPerformer = view.getSwipeupEvent().getPerformer();
    performerName.setText(namedPerformer != null ? namedPerformer.getDisplayName() : null);
    View statusLabel = view.binding.liveIndicatorLabel;
    // This second visibility call replaces the schedule-based one above, so the label shows only
    // for status "started"; the schedule still sets the container's selected state.
    statusLabel.setVisibility(!Intrinsics.areEqual(view.getSwipeupEvent().getStatus(), "started") ? View.GONE : View.VISIBLE);
    // Both handlers read view.clickListener and the event at click time rather than at bind time,
    // so a later setClickListener takes effect and a null listener ignores the click.
    view.binding.llProfilePerformer.setOnClickListener(v -> {
      if (view.clickListener != null) view.clickListener.onPerformerClicked(view.getSwipeupEvent());
    });
    view.binding.cvRecommendation.setOnClickListener(v -> {
      if (view.clickListener != null) view.clickListener.onItemClicked(view.getSwipeupEvent());
    });
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The required-event check comes after super.addTo and addWithDebugValidation, so those calls
    // have already run when it throws.
    addWithDebugValidation(controller);
    if (!assignedFlags.get(0)) throw new IllegalStateException("A value is required for swipeupEvent");
  }

  @Override
  public final boolean equals(Object p) {
    if (p == this) {
      return true;
    }
    if (!(p instanceof RecommendationBoxItemEpoxyViewModel)) {
      return false;
    }
    if (!super.equals(p)) return false;

    RecommendationBoxItemEpoxyViewModel that = (RecommendationBoxItemEpoxyViewModel) p;
    SwipeupEvents swipeupEvent = this.swipeupEvent;
    if (swipeupEvent != null ? !swipeupEvent.equals(that.swipeupEvent) : that.swipeupEvent != null) return false;
    // Listeners are compared by presence only, so swapping one non-null listener for another does
    // not make two models unequal; hashCode adds 1 or 0 to match.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public final void bind(Object o, EpoxyModel previousModel) {
    RecommendationBoxItemEpoxyView view = (RecommendationBoxItemEpoxyView) o;
    // With no previous model of this type to diff against, both fields are copied exactly as in
    // bind(Object).
    if (!(previousModel instanceof RecommendationBoxItemEpoxyViewModel)) {
        view.setClickListener(this.clickListener);
        view.swipeupEvent = this.swipeupEvent;
    } else {
        RecommendationBoxItemEpoxyViewModel s = (RecommendationBoxItemEpoxyViewModel) previousModel;
        RecommendationBoxItemEpoxyView.RecommendationItemClickListener clickListener = this.clickListener;
        // Pushes the listener only when its presence differs from the previous model's, the same
        // test that equals uses.
        if ((clickListener == null) != (s.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        SwipeupEvents swipeupEvent = this.swipeupEvent;
        SwipeupEvents swipeupEvent2 = s.swipeupEvent;
        // The event is compared with equals, so an equal but distinct event object is not
        // reassigned to the view.
        if (swipeupEvent == null ? swipeupEvent2 != null : !swipeupEvent.equals(swipeupEvent2)) {
            view.swipeupEvent = this.swipeupEvent;
        }
    }
  }

  @Override
  public final void bind(Object o) {
    RecommendationBoxItemEpoxyView view = (RecommendationBoxItemEpoxyView) o;
    view.setClickListener(this.clickListener);
    view.swipeupEvent = this.swipeupEvent;
  }

  @Override
  public final int hashCode() {
    // Starts from the Epoxy base hash, then folds in the event's hash and the listener's presence
    // so that equal models hash alike.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    SwipeupEvents swipeupEvent = this.swipeupEvent;
    return (result + (swipeupEvent != null ? swipeupEvent.hashCode() : 0)) * 31 + (clickListener != null ? 1 : 0);
  }

  @Override
  public final View buildView(ViewGroup viewGroup) {
    // The one-argument constructor means no attributes and style 0; the view is sized to wrap its
    // content.
    RecommendationBoxItemEpoxyView view = new RecommendationBoxItemEpoxyView(viewGroup.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    return view;
  }

  @Override
  public final String toString() {

    return StringFormats.startStringBuilder("RecommendationBoxItemEpoxyViewModel_{swipeupEvent_SwipeupEvents=")
        .append(this.swipeupEvent)
        .append(", clickListener_RecommendationItemClickListener=")
        .append(this.clickListener)
        .append("}")
        .append(super.toString())
        .toString();
  }

  /**
   * Only the listener is cleared; the event stays on the view until the next bind replaces it.
   */
  @Override
  public final void unbind(Object o) {
    ((RecommendationBoxItemEpoxyView) o).setClickListener(null);
  }

  @Override
  public final int getDefaultLayout() {
    // buildView creates the view in code, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes each item fill a whole row in a grid layout.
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

  /**
   * Visibility callbacks are accepted and ignored, as is the state change below.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view) {
  }
}
