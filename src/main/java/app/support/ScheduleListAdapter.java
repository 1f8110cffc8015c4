/*
 * Shows front-page schedule entries as cards in a RecyclerView. ListAdapter diffs each submitted
 * list with FrontPageScheduleDiffCallback. onCreateViewHolder inflates the card layout, checks
 * that every required child exists and wraps them in a ScheduleCardBinding. onBindViewHolder fills
 * the banner image, title, formatted time and the live or upcoming indicator, and wires the card
 * click to a ClickDispatcher6 built from the holder and entity. The caller's callback is stored in
 * onScheduleClick.
 */
package app.support;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.home.front.FrontPageScheduleEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScheduleListAdapter extends ListAdapter {

  /**
   * Click callback supplied by the caller. This file only stores it.
   */
  public final Function1<FrontPageScheduleEntity, Unit> onScheduleClick;

  /**
   * As an inner class, each holder is tied to the adapter instance that created it.
   */
  public final class ScheduleViewHolder extends RecyclerView.ViewHolder {
    public final ScheduleCardBinding binding;
    /**
     * Reference to the enclosing adapter that created this holder.
     */
    public final ScheduleListAdapter adapter = ScheduleListAdapter.this;

    public ScheduleViewHolder(ScheduleCardBinding scheduleCardBinding) {
      super(scheduleCardBinding.getRoot());
      this.binding = scheduleCardBinding;
    }
  }

  public ScheduleListAdapter(Function1<? super FrontPageScheduleEntity, Unit> function1) {
    // ListAdapter uses this callback to work out which items changed between submitted lists.
    super(FrontPageScheduleDiffCallback.INSTANCE);
    // The cast fixes the wildcard type so the field can be invoked with a FrontPageScheduleEntity,
    // which any function accepting a supertype also takes.
    this.onScheduleClick = (Function1<FrontPageScheduleEntity, Unit>) function1;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Context context = viewGroup.getContext();
    // The view is inflated with the parent for layout params but with attachToRoot false, because
    // RecyclerView attaches it itself.
    View inflate = EventTracker.getLayoutInflater(context).inflate(R.layout.item_front_card, viewGroup, false);
    // id always holds the id being checked, so the exception names the view that is missing.
    int id = R.id.bottom_space;
    // Each required child is looked up in turn. The two Spaces and the time icon are only checked,
    // not kept in the binding.
    if (((Space) ViewFinder2.findChildView(id, inflate)) != null) {
      // The root is cast to CardView and passed to the binding both as its root and as its
      // cardView.
      CardView cardView = (CardView) inflate;
      id = R.id.live_card_banner_image;
      ImageView imageView = (ImageView) ViewFinder2.findChildView(id, inflate);
      if (imageView != null) {
        id = R.id.live_card_description;
        TextView textView = (TextView) ViewFinder2.findChildView(id, inflate);
        if (textView != null) {
          id = R.id.live_card_time_icon;
          if (((ImageView) ViewFinder2.findChildView(id, inflate)) != null) {
            id = R.id.live_card_title;
            TextView textView2 = (TextView) ViewFinder2.findChildView(id, inflate);
            if (textView2 != null) {
              id = R.id.schedule_live_indicator;
              ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder2.findChildView(id, inflate);
              if (constraintLayout != null) {
                id = R.id.schedule_upcoming_indicator;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder2.findChildView(id, inflate);
                if (constraintLayout2 != null) {
                  id = R.id.top_space;
                  if (((Space) ViewFinder2.findChildView(id, inflate)) != null) {
                    ScheduleCardBinding scheduleCardBinding = new ScheduleCardBinding(cardView, cardView, imageView, textView, textView2, constraintLayout, constraintLayout2);
                    return new ScheduleViewHolder(scheduleCardBinding);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returns null. A layout without live_card_title, for example, throws
    // with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) viewHolder;
    // getItem reads from the list most recently submitted to the ListAdapter.
    FrontPageScheduleEntity frontPageScheduleEntity = (FrontPageScheduleEntity) getItem(i);
    LogHub.debug("entity is live " + frontPageScheduleEntity.isPast());
    // A null or blank preview URL shows the filler drawable. Otherwise the URL is parsed and
    // loaded into the banner with automatic disk caching and centerInside scaling.
    if (frontPageScheduleEntity.getPreviewImageLandscape() == null || StringUtils.isBlank(frontPageScheduleEntity.getPreviewImageLandscape())) {
      Glide.with(scheduleViewHolder.binding.getRoot()).load(R.drawable.filler_bg).into(scheduleViewHolder.binding.liveCardBannerImage);
    } else {
      ((RequestBuilder) ((RequestBuilder) Glide.with(scheduleViewHolder.binding.getRoot()).load(Uri.parse(frontPageScheduleEntity.getPreviewImageLandscape())).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).centerInside()).into(scheduleViewHolder.binding.liveCardBannerImage);
    }
    scheduleViewHolder.binding.liveCardTitle.setText(frontPageScheduleEntity.getTitle());
    // getTime is in seconds and is formatted by convertLongToTime.
    scheduleViewHolder.binding.liveCardDescription.setText(convertLongToTime(frontPageScheduleEntity.getTime()));
    // isPast picks which indicator shows: past items show the live one, others the upcoming one.
    scheduleViewHolder.binding.scheduleLiveIndicator.setVisibility(frontPageScheduleEntity.isPast() ? View.VISIBLE : View.GONE);
    scheduleViewHolder.binding.scheduleUpcomingIndicator.setVisibility(frontPageScheduleEntity.isPast() ? View.GONE : View.VISIBLE);
    // The listener is set on every bind, so a recycled holder's click carries the entity it now
    // shows.
    scheduleViewHolder.binding.cardView.setOnClickListener(new ClickDispatcher6(4, scheduleViewHolder, frontPageScheduleEntity));
  }

  /**
   * Formats a Unix time in seconds using the device's default zone and locale. With a UTC zone and
   * an English locale, j = 90061 gives 2 Jan 1970 | 01:01AM.
   */
  private final String convertLongToTime(long j) {
    TimeZone timeZone = TimeZone.getDefault();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM yyyy | hh:mma");
    simpleDateFormat.setTimeZone(timeZone);
    // Multiplying by 1000 converts seconds to the milliseconds Date expects.
    return simpleDateFormat.format(new Date(j * 1000));
  }
}
