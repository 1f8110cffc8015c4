/*
 * Shows one live-event search result as a grid cell that always takes a single span.
 * initializeViewBinding finds the image and live-badge views inside a CardView root. bind then
 * fills them from the stored LiveEvent: a rounded thumbnail through Glide, a badge shown only for
 * live events, and a click listener on the root.
 */
package app.support;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telvazo.android.R;
import com.telvazo.android.data.models.search.SearchResultModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveEventGridItem extends BaseListItem {
    public final SearchResultModel.LiveEvent liveEvent;
    public static final int VIEW_TYPE = 0;
    public Function0<Unit> clickHandler;

    public LiveEventGridItem(SearchResultModel.LiveEvent liveEvent) {
        super();
        NullChecks.checkNotNullParam(liveEvent, "data");
        this.liveEvent = liveEvent;
    }

    @Override
    public void bind(ViewBinding viewBinding, int position) {
        LiveEventViewHolder liveEventBinding = (LiveEventViewHolder) viewBinding;
        NullChecks.checkNotNullParam(liveEventBinding, "viewBinding");

        RequestManager requestManager = Glide.with(liveEventBinding.root);
        NullChecks.checkExpressionNotNull(requestManager, "with(viewBinding.root)");
        // The thumbnail URL is loaded with corners rounded to a radius of 16 and placed into
        // eventImage; the Glide request is scoped to the root view.
        RequestBuilder<Drawable> glideRequestBuilder = requestManager.load(liveEvent.getThumbnailUrl()).transform(new RoundedCorners(16));
        glideRequestBuilder.into(liveEventBinding.eventImage);

        AppCompatTextView liveIndicatorView = liveEventBinding.eventLiveIndicator;
        NullChecks.checkExpressionNotNull(liveIndicatorView, "eventLiveIndicator");
        int visibility;
        // GONE rather than INVISIBLE, so a card that is not live reserves no space for the badge.
        if (liveEvent.isLive()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        liveIndicatorView.setVisibility(visibility);
        liveEventBinding.root.setOnClickListener(new SwitchClickListener(4, this, liveEventBinding));
    }

    @Override
    public int getLayout() {
        return R.layout.holder_search_result_item_live_event_grid;
    }

    @Override
    public int getSpanSize(int position) {
        // Returns 1 for every position, whatever the grid's span count is.
        return 1;
    }

    @Override
    public ViewBinding initializeViewBinding(View view) {
        NullChecks.checkNotNullParam(view, "view");
        // i holds the ID of the view being checked, so the exception below names the first one
        // missing: event_image if it is absent, otherwise event_live_indicator.
        int i = R.id.event_image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder2.findChildViewById(R.id.event_image, view);

        if (appCompatImageView != null) {
            i = R.id.event_live_indicator;
            AppCompatTextView animationView = (AppCompatTextView) ViewFinder2.findChildViewById(R.id.event_live_indicator, view);
            if (animationView != null) {
                // The root is cast to CardView, so the layout's top-level view must be one.
                return new LiveEventViewHolder((CardView) view, appCompatImageView, animationView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
