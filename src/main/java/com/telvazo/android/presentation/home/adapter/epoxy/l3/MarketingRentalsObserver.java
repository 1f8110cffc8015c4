/*
 * One LiveData observer class serves four targets, picked by the kind passed with the target. Kind
 * 0 renders a MarketingBannerItemEpoxyView with a Glide thumbnail, poster binding and a click
 * action on the card. Kind 1 handles a Resource of rentals for HomeTabFragment2 and renders the
 * feed on success. Kind 2, and any other kind, restarts a six-second chat socket authentication
 * timer on a MessagingViewModel or a RecordedEvent2ViewModel and stops its reconnect work. The
 * target's type must match the kind, or the cast throws ClassCastException.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3;

import app.support.ChatAuthTask2;
import app.support.ChatSocketAuthTask;
import app.support.LogHub;
import app.support.ListItem;
import app.support.Resource;
import app.support.UnitValue;
import androidx.lifecycle.Observer;

import android.widget.ImageView;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.telvazo.android.R;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.data.models.network.Status;
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils;
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;

import java.util.List;
import java.util.Timer;

import kotlin.Result;

import kotlinx.coroutines.Job;

public final class MarketingRentalsObserver implements Observer {

    private final int kind;

    private final Object target;

    public MarketingRentalsObserver(Object v, int i) {
        this.kind = i;
        this.target = v;
    }

    @Override
    public void onChanged(Object v) {
        switch (kind) {
            case 0: {
                MarketingBannerItemEpoxyView view = (MarketingBannerItemEpoxyView) target;
                RequestManager requestManager = view.getBookshelfUtils().requestManager;
                // Without a RequestManager, or if a builder step returns null, the image is
                // skipped, while poster binding and the click listener still run.
                if (requestManager != null) {
                    RequestBuilder<Drawable> request = requestManager.load(view.getAssetModel().getThumbnail());
                    if (request != null) {
                        RequestBuilder<Drawable> requestBuilder = request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        if (requestBuilder != null
                                && (requestBuilder = requestBuilder.apply(new RequestOptions())) != null
                                && (requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade())) != null) {
                            // The thumbnail goes into the feed_item_image ImageView found inside
                            // posterView, not into a field of the banner view.
                            requestBuilder.into((ImageView) view.posterView.findViewById(R.id.feed_item_image));
                        }
                    }
                }
                view.posterView.bindItem(view.getAssetModel(), view.getBookshelfUtils(), 112);
                com.telvazo.common.ext.ViewExtKt.addSingleClickListener(view.cardView, new FeedItemClickAction(view));
                return;
            }
            case 1: {
                Resource resource = (Resource) v;
                // A null Resource is ignored.
                if (resource != null) {
                    HomeTabFragment2 homeTabFragment2 = (HomeTabFragment2) target;
                    Status status = resource.status;
                    switch (status) {
                        case SUCCESS:
                            LogHub.verbose("success fetching rentals, " + resource.data);
                            Container container = (Container) resource.data;
                            if (container != null) {
                                LogHub.verbose("rendering feed");
                                // The adapter model is built only so its size can be logged;
                                // renderFeed receives the container itself.
                                List<ListItem> adapterDataModel = new DataModelUtils().from(container);
                                LogHub.verbose("adapterDataModel for rentals size: " + adapterDataModel.size());
                                // A SUCCESS with a null container logs but does not render.
                                homeTabFragment2.renderFeed(container, "myrentals");
                            }
                            return;
                        case LOADING:
                            LogHub.verbose("loading rentals, " + resource.data);
                            return;
                        case ERROR:
                            LogHub.verbose("error fetching rentals, " + resource.data);
                            return;
                        default:
                            return;
                    }
                }
                return;
            }
            case 2: {
                MessagingViewModel messagingViewModel = (MessagingViewModel) target;
                LogHub.debug("chat_socket connect chat room ID");
                Timer timer = messagingViewModel.timer;
                // A java.util.Timer can't be rescheduled once cancelled, so the old timer is
                // cancelled and a new one is created and stored.
                if (timer != null) {
                    timer.cancel();
                }
                ChatAuthTask2 authTask = new ChatAuthTask2(messagingViewModel);
                Timer timerObj = new Timer(false);
                // Authentication runs at once and then every 6000 ms; false makes the timer thread
                // non-daemon.
                timerObj.scheduleAtFixedRate(authTask, 0L, 6000L);
                messagingViewModel.timer = timerObj;
                Job reconnectJob = messagingViewModel.reconnectJob;
                if (reconnectJob != null) {
                    LogHub.debug("Stop Reconnect");
                    // Anything thrown while cancelling the reconnect job is swallowed, so the
                    // observer removal below still runs.
                    try {
                        reconnectJob.cancel((java.util.concurrent.CancellationException) null);
                    } catch (Throwable ignored) {
                    }
                }
                // After this, messagingViewModel.adapterHelper receives no further roomCredentials
                // updates.
                messagingViewModel.roomCredentials.removeObserver(messagingViewModel.adapterHelper);
                return;
            }
            default: {
                RecordedEvent2ViewModel recordedEventViewModel = (RecordedEvent2ViewModel) target;
                FullStreamData streamData = recordedEventViewModel.getStreamData().getValue();
                // Missing stream data only changes the log text to null; the reconnect setup goes
                // ahead.
                LogHub.debug("chat_socket connect chat room ID " + (streamData != null ? streamData.getTitle() : null));
                Timer timer2 = recordedEventViewModel.getTimer();
                if (timer2 != null) {
                    timer2.cancel();
                }

                ChatSocketAuthTask authTask2 = new ChatSocketAuthTask(recordedEventViewModel);
                Timer timerObj2 = new Timer(false);
                // Same schedule as kind 2: immediately, then every 6000 ms, with the new timer
                // stored through setTimer.
                timerObj2.scheduleAtFixedRate(authTask2, 0L, 6000L);
                recordedEventViewModel.setTimer(timerObj2);
                recordedEventViewModel.stopReconnect();

                return;
            }
        }
    }
}
