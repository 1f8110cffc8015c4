package app.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.aliyun.player.IPlayer;
import com.obvaria.app.util.PosterWithBadgeView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveHeroCarouselItemEpoxyView;
import com.telvazo.common.R;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment;

/**
 * The callbacks of UiCallbackDispatcher that nothing in the app hands out, moved out of it: a copy
 * of datatransport's WorkInitializer critical section (served, private there), and another
 * version's Apsara prepared callback and live hero card inflation callback (this version's
 * ApsaraMediaPlayerFragment and LiveHeroCarouselItemEpoxyView do that work in their own lambdas).
 * This file stays out of the build (README).
 */
public final class UiCallbackDispatcherCopies implements SynchronizationGuard.CriticalSection,
        AsyncInflater.Callback, IPlayer.OnPreparedListener {
    public final Object target;

    public UiCallbackDispatcherCopies(Object target) {
        this.target = target;
    }

    // ── IPlayer.OnPreparedListener
    @Override
    public final void onPrepared() {
        ApsaraMediaPlayerFragment.onPrepared((ApsaraMediaPlayerFragment) target);
    }

    // ── SynchronizationGuard.CriticalSection
    @Override
    public final Object execute() {
        return WorkInitializer.a((WorkInitializer) target);
    }

    // ── AsyncInflater.Callback
    @Override
    public final void onViewCreated(View view, ViewGroup parent) {
        LiveHeroCarouselItemEpoxyView item = (LiveHeroCarouselItemEpoxyView) target;
        // With a null parent the view is not attached, but its fields are still bound.
        if (parent != null) {
            parent.addView(view);
        }
        item.posterWithBadgeView = (PosterWithBadgeView) view.findViewById(R.id.feed_poster_with_badge);
        item.titleView = (TextView) view.findViewById(R.id.feed_item_title);
        View posterWithBadgeView = item.posterWithBadgeView;
        // A missing poster view ends binding with an exception before any later field is set.
        if (posterWithBadgeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("posterWithBadgeView");
            throw null;
        }
        // The image is searched for inside the poster view rather than the root, so the poster has
        // to be found first.
        item.imageView = (ImageView) posterWithBadgeView.findViewById(com.telvazo.android.R.id.feed_item_image);
        ((CardView) view.findViewById(R.id.cv_feed_item_landscape_parent)).setRadius(0.0F);
        item.scheduleDateView = (AppCompatTextView) view.findViewById(R.id.schedule_date);
        item.scheduleTimeView = (AppCompatTextView) view.findViewById(R.id.schedule_time);
        item.liveIndicatorView = (TextView) view.findViewById(R.id.schedule_live_indicator);
        item.liveReminderIcon = (FrameLayout) view.findViewById(com.telvazo.android.R.id.live_reminder_icon);
        item.liveReminderIconContainer = (FrameLayout) view.findViewById(R.id.live_reminder_icon_container);
        // Set last so that anyone watching isInflated sees every view field already assigned.
        item.isInflated.setValue(Boolean.TRUE);
    }
}
