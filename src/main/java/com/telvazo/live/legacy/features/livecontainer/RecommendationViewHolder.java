/*
 * Draws one catalog recommendation: thumbnail, title, and either its scheduled time or a "now"
 * label with a live indicator. The constructor finds each required child view and fails with the
 * missing view's resource name if one is absent. bind runs on every reuse: it works out the live
 * state from the schedule time in seconds, sets the texts, loads the thumbnail with Glide
 * (center-cropped and rounded), and installs a click handler. The handler reports the holder's
 * adapter position at tap time, so a shifted row reports where it is now, not where it was bound.
 */
package com.telvazo.live.legacy.features.livecontainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.recommendation.model.Catalog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.support.FragmentExtKt;
import app.support.ItemLiveRecommendationBinding;
import app.support.ViewFinder2;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.support.Intrinsics;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class RecommendationViewHolder extends RecyclerView.ViewHolder {
    public final ItemLiveRecommendationBinding binding;
    public Function2<? super Integer, ? super RecommendationItem.CatalogItem2, Unit> onItemClickListener;
    /**
     * The 12-hour pattern with AM/PM, fixed to US locale, turns 19:05 into "07:05 PM" on any
     * device language.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * The adapters do not use this value; they use the layout id as the view type.
     */
    public static final int VIEW_TYPE = 0;

    public static final class ViewHolderFactory {
        public static RecommendationViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // passed only for layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_recommendation, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new RecommendationViewHolder(view);
        }
    }

    public RecommendationViewHolder(View itemView) {
        super(itemView);
        // Each child view is looked up in turn; the id of the first missing one is reported
        int id = R.id.recommendation_image;
        ImageView recommendationImage = (ImageView) ViewFinder2.findChildView(id, itemView);
        if (recommendationImage != null) {
            id = R.id.recommendation_image_container;
            FrameLayout imageContainer = (FrameLayout) ViewFinder2.findChildView(id, itemView);
            if (imageContainer != null) {
                id = R.id.recommendation_time;
                TextView recommendationTime = (TextView) ViewFinder2.findChildView(id, itemView);
                if (recommendationTime != null) {
                    id = R.id.recommendation_title;
                    TextView recommendationTitle = (TextView) ViewFinder2.findChildView(id, itemView);
                    if (recommendationTitle != null) {
                        id = R.id.schedule_live_indicator;
                        ConstraintLayout scheduleLiveIndicator = (ConstraintLayout) ViewFinder2.findChildView(id, itemView);
                        if (scheduleLiveIndicator != null) {
                            // The root view must be a ConstraintLayout, or this cast throws.
                            this.binding = new ItemLiveRecommendationBinding((ConstraintLayout) itemView, recommendationImage, imageContainer, recommendationTime, recommendationTitle, scheduleLiveIndicator);
                            this.dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                            return;
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the one that failed, so the message names
        // that view's resource.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void bind(int position, RecommendationItem.CatalogItem2 catalogItem, Function2<? super Integer, ? super RecommendationItem.CatalogItem2, Unit> onItemClickListener2) {
        Intrinsics.checkNotNullParameter(catalogItem, "catalogItem");
        // Kept in a field because the click handler reads the field at tap time, not the argument.
        this.onItemClickListener = onItemClickListener2;
        Context context = this.itemView.getContext();
        Catalog catalog = catalogItem.catalog;
        // The schedule is in Unix seconds and Date takes milliseconds, so 90 becomes 90 000 ms.
        // The long literal keeps the multiplication in long arithmetic.
        String scheduleTime = this.dateFormat.format(new Date(catalog.getScheduleUnix() * 1000L));
        // Live means the current second is strictly after the scheduled one; at the exact
        // scheduled second the row still shows the time.
        boolean isLive = System.currentTimeMillis() / 1000 > catalog.getScheduleUnix();
        ConstraintLayout constraintLayout = this.binding.scheduleLiveIndicator;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.scheduleLiveIndicator");
        constraintLayout.setVisibility(isLive ? View.VISIBLE : View.GONE);
        // The container's selected state follows the live flag, so a selector drawable can style
        // live rows.
        this.binding.imageContainer.setSelected(isLive);
        if (isLive) {
            int recommendation_now = R.string.recommendation_now;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // For live rows the formatted time computed above is replaced by the "now" string
            // resource.
            scheduleTime = FragmentExtKt.getStringFromView(recommendation_now, view);
        }
        TextView textView = this.binding.recommendationTitle;
        textView.setText(catalog.getTitle());
        TextView textView2 = this.binding.recommendationTime;
        textView2.setText(scheduleTime);
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.binding.recommendationImage).load(catalog.getThumbnailUrl());
        Transformation<Bitmap>[] transformations = new Transformation[2];
        // CenterCrop comes before RoundedCorners, so the corners are rounded on the already
        // cropped image.
        transformations[0] = new CenterCrop();
        // 8 dp converted for the device density; at density 2.0 this gives a 16-pixel radius.
        int cornerRadius = (int) ViewFinder2.dpToPx(context, 8);
        transformations[1] = new RoundedCorners(cornerRadius);
        requestBuilder.transform(transformations).into(this.binding.recommendationImage);
        // The position given to the click listener is the holder's current adapter position.
        this.binding.getRoot().setOnClickListener(v -> {
            int currentPosition = getAdapterPosition();
            // NO_POSITION is returned while the row is being removed or waits for layout, so a tap
            // in that window is ignored.
            if (this.onItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                this.onItemClickListener.invoke(currentPosition, catalogItem);
            }
        });
    }
}
