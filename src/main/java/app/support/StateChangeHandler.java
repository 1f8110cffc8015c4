/*
 * Applies values from several LiveData sources in one Observer type, with the kind picking the
 * handler. Kind 0 forwards a sign-in response, kind 1 re-renders a view, and kind 2 reacts to Cast
 * connection states by moving playback to the remote device and closing the local player. Kind 3
 * and the default handle a finished WorkManager job: each purchase JSON in its output is decoded,
 * reported to the shared analytics sink and consumed. The default then also notifies the token
 * bottom sheet.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import com.brightcove.cast.GoogleCastComponent;
import com.brightcove.player.event.EventEmitterImpl;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastState;
import com.google.gson.Gson;
import com.telvazo.android.auth.ui.AuthenticationSignInFragment;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeBigItemEpoxyView;
import com.telvazo.android.presentation.video.activity.GoVideoPlayerActivity;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;
import com.telvazo.android.presentation.video.cast.ui.GoPlayExpandedControllerActivity;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livecontainer.LiveHostActivity;
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

/**
 * Routes one observed value to an owner picked by kind. The owner is cast per branch, so
 * pairing a kind with the wrong owner type fails with ClassCastException on the first change. Any
 * kind above 3 is treated as the swipe host.
 */
public final class StateChangeHandler implements Observer {
    /**
     * Selects the branch in onChanged, and so also fixes which class owner has to be.
     */
    public final int kind;
    /**
     * Screen object the change is applied to; it is cast to the branch's type on every call, and
     * kind 2 reads several of its lateinit fields.
     */
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // The observed value must be a Resource; any other type fails the cast here.
                AuthenticationSignInFragment.dispatchTokenDeleteResponse((AuthenticationSignInFragment) this.owner, (Resource) obj);
                return;
            case 1:
                // The new value itself is ignored; only the owner is re-rendered.
                LandscapeBigItemEpoxyView.Companion.renderItem((LandscapeBigItemEpoxyView) this.owner);
                return;
            case 2:
                // Owner must be a GoVideoPlayerFragment and the value a boxed Integer cast state;
                // a null value fails the check below with a NullPointerException.
                GoVideoPlayerFragment goVideoPlayerFragment = (GoVideoPlayerFragment) this.owner;
                Integer castState = (Integer) obj;
                int initialIndex = GoVideoPlayerFragment.initialIndex;
                Intrinsics.checkNotNullParameter(goVideoPlayerFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(castState, "castState");
                // CastState.toString turns the int into a readable state name, used only for the
                // log line.
                LogHub.verbose("castState: " + CastState.toString(castState.intValue()));
                // States 1 and 2 are NO_DEVICES_AVAILABLE and NOT_CONNECTED; both mean there is no
                // session, so the method returns without touching playback.
                boolean notConnected = false;
                if (castState.intValue() == 2 || castState.intValue() == 1) {
                    notConnected = true;
                }
                if (notConnected) {
                    LogHub.verbose("not connected, will continue locally");
                    return;
                }
                // State 3 is CONNECTING; nothing is done until a later change reports success or
                // failure.
                if (castState.intValue() == 3) {
                    LogHub.verbose("wait for successful connection or failure");
                    return;
                }
                // State 4 is CONNECTED; any value outside 1 to 4 reaches the final return and is
                // ignored.
                if (castState.intValue() == 4) {
                    LogHub.verbose("playback on remote source, open controls and return");
                    // A new component is built on every CONNECTED change from the fragment's
                    // context; requireContext throws if the fragment is not attached.
                    GoogleCastComponent googleCastComponent = new GoogleCastComponent(new EventEmitterImpl(), goVideoPlayerFragment.requireContext());
                    // Without an available session nothing is cast and the method just returns.
                    if (googleCastComponent.isSessionAvailable()) {
                        GoVideoPlayerActivity goVideoPlayerActivity = goVideoPlayerFragment.videoPlayerActivity;
                        // Each Kotlin lateinit field is checked before use; an unset one throws
                        // UninitializedPropertyAccessException naming that field, and the throw
                        // null after it is never reached.
                        if (goVideoPlayerActivity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoPlayerActivity");
                            throw null;
                        }
                        GoPlayCastPlayerController goPlayCastPlayerController = goVideoPlayerActivity.castPlayerController;
                        if (goPlayCastPlayerController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("goPlayCastPlayerController");
                            throw null;
                        }
                        String videoIdFromPath = goVideoPlayerFragment.videoIdFromPath;
                        if (videoIdFromPath == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoIdFromPath");
                            throw null;
                        }
                        String videoUId = goVideoPlayerFragment.videoUId;
                        if (videoUId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoUId");
                            throw null;
                        }
                        MediaMetadata mediaMetadata = goVideoPlayerFragment.mediaMetadata;
                        if (mediaMetadata == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                            throw null;
                        }
                        // Hands the video IDs and metadata to the cast controller so playback
                        // starts on the remote device.
                        goPlayCastPlayerController.startCastVideo(videoIdFromPath, videoUId, mediaMetadata, googleCastComponent, "Playback");
                        LiveData liveData = goVideoPlayerFragment.castStateLiveData;
                        if (liveData == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("castStateLiveData");
                            throw null;
                        }
                        // Detaches the fragment's cast-state observer so it gets no further
                        // cast-state changes from this LiveData.
                        liveData.removeObserver(goVideoPlayerFragment.castStateObserver);
                        // Opens the expanded cast controls and then finishes the hosting activity;
                        // both steps are skipped when getActivity returns null because the
                        // fragment has no activity.
                        Intent intent = new Intent(goVideoPlayerFragment.getActivity(), GoPlayExpandedControllerActivity.class);
                        Context activity = goVideoPlayerFragment.getActivity();
                        if (activity != null) {
                            activity.startActivity(intent);
                        }
                        Activity activity2 = goVideoPlayerFragment.getActivity();
                        if (activity2 != null) {
                            activity2.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Owner must be a LiveHostActivity and the value a WorkInfo, or the casts throw.
                LiveHostActivity liveHostActivity = (LiveHostActivity) this.owner;
                WorkInfo workInfo = (WorkInfo) obj;
                Intrinsics.checkNotNullParameter(liveHostActivity, "this$0");
                // A null WorkInfo and every state other than SUCCEEDED, such as RUNNING or FAILED,
                // leave nothing to do.
                if (workInfo != null) {
                    switch (workInfo.getState()) {
                        case SUCCEEDED:
                            // The job's output holds a string array under this key, one
                            // JSON-encoded TokenPurchaseHistory per purchase; a missing key gives
                            // null, and then no purchase is handled.
                            String[] purchaseJsons = workInfo.getOutputData().getStringArray("PURCHASE_TOKENS_TO_CONSUME");
                            if (purchaseJsons != null) {
                                for (String json : purchaseJsons) {
                                    Gson gson = liveHostActivity.getGson();
                                    // A non-null Gson always takes the
                                    // GsonInstrumentation.fromJson side of this test.
                                    TokenPurchaseHistory purchase = !(gson instanceof Gson) ? gson.fromJson(json, TokenPurchaseHistory.class)
                                            : GsonInstrumentation.fromJson(gson, json, TokenPurchaseHistory.class);
                                    // The reported token count is base plus bonus: a skuTokenValue
                                    // of 100 with a bonus of 20 gives 120, passed both as int 120
                                    // and as long 120L.
                                    int total = purchase.skuTokenValue + purchase.bonus;
                                    AnalyticsEvent13 event = new AnalyticsEvent13(total, total + 0L, liveHostActivity.getDefaultGiftTitle(), purchase.skuId, purchase.skuName, purchase.goPlayOrderId);
                                    // When the shared analytics sink is null the event is dropped,
                                    // but the purchase below is still consumed.
                                    EventSink tracker = MoEngageHelper.sharedState;
                                    if (tracker != null) {
                                        tracker.trackEvent(event);
                                    }
                                    // Each token is consumed right after its event is sent, so if
                                    // a decode throws partway through the array, the later
                                    // purchases are left unconsumed.
                                    liveHostActivity.tokenBillingClientLifecycle.consumePurchase(purchase.purchaseToken);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                return;
            default:
                // Negative kinds reach this branch as well, not only those above 3.
                SwipeHostActivity swipeHostActivity = (SwipeHostActivity) this.owner;
                WorkInfo workInfo2 = (WorkInfo) obj;
                Intrinsics.checkNotNullParameter(swipeHostActivity, "this$0");
                if (workInfo2 != null) {
                    switch (workInfo2.getState()) {
                        case SUCCEEDED:
                            // Same purchase loop as kind 3, except that the event's title argument
                            // comes from getDefaultCategory instead of getDefaultGiftTitle.
                            String[] purchaseJsons = workInfo2.getOutputData().getStringArray("PURCHASE_TOKENS_TO_CONSUME");
                            if (purchaseJsons != null) {
                                for (String json : purchaseJsons) {
                                    Gson gson = swipeHostActivity.getGson();
                                    TokenPurchaseHistory purchase = !(gson instanceof Gson) ? gson.fromJson(json, TokenPurchaseHistory.class)
                                            : GsonInstrumentation.fromJson(gson, json, TokenPurchaseHistory.class);
                                    int total = purchase.skuTokenValue + purchase.bonus;
                                    AnalyticsEvent13 event = new AnalyticsEvent13(total, total + 0L, swipeHostActivity.getDefaultCategory(), purchase.skuId, purchase.skuName, purchase.goPlayOrderId);
                                    EventSink tracker = MoEngageHelper.sharedState;
                                    if (tracker != null) {
                                        tracker.trackEvent(event);
                                    }
                                    swipeHostActivity.tokenBillingClientLifecycle.consumePurchase(purchase.purchaseToken);
                                }
                            }
                            // Runs after the loop even when the output array was missing, so the
                            // token sheet is told on every SUCCEEDED job; if the fragment is
                            // absent or of another type, nothing is notified.
                            Fragment tokenFragment = swipeHostActivity.getSupportFragmentManager().findFragmentById(R.id.vg_token_fragment);
                            VGTokenBottomSheetFragment tokenSheet = null;
                            if (tokenFragment instanceof VGTokenBottomSheetFragment) {
                                tokenSheet = (VGTokenBottomSheetFragment) tokenFragment;
                            }
                            if (tokenSheet != null) {
                                tokenSheet.onTokensPurchased();
                            }
                            break;
                        default:
                            break;
                    }
                }
                return;
        }
    }

    /**
     * Arguments are owner then kind; the pair must match the casts made in the chosen branch.
     */
    public StateChangeHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
