package app.support;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;

import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.concurrency.ConcurrencyClient;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;
import com.obvaria.app.util.PosterWithBadgeView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeBigItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.MyRentalsItemEpoxyView;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.common.R;

/**
 * Adapter for several callback interfaces. kind picks the handler: 1 Analytics, 2
 * ConcurrencyClient, 3 BaseVideoView, 4 TaskCompletionSource, 8 LandscapeBigItemEpoxyView. Other
 * kinds go to GoVideoPlayerFragment, FirebaseRemoteConfig or MyRentalsItemEpoxyView. target must
 * have the type its kind expects.
 */
public final class CallbackAdapter2 implements Marker9, EventListener, Continuation, SearchView.k, Action3, OnInflateListener {
    public final int kind;
    public final Object target;

    // Forwards committed keyboard content to the view as received content.
    public final boolean commitContent(InputContentCompat inputContentCompat, int flags, Bundle bundle) {
        boolean isApi31;
        // commitContent always treats target as a View, whatever kind is.
        View view = (View) this.target;
        boolean received = false;
        // Flag bit 1 asks for read permission on the content uri, which is honoured only from API
        // 25. If granting fails, the whole commit is rejected.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentCompat.impl.requestPermission();
            } catch (Exception e) {
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentCompat.impl.getInputContentInfo();
            // The caller's bundle is copied rather than modified before the InputContentInfo is
            // attached.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ClipData clipData = new ClipData(inputContentCompat.impl.getDescription(), new ClipData.Item(inputContentCompat.impl.getContentUri()));
        if (Build.VERSION.SDK_INT >= 31) {
            isApi31 = true;
        } else {
            isApi31 = false;
        }
        // Source 2 marks content as coming from the input method.
        Builder builder = isApi31 ? new BuilderApi31(clipData, 2) : new BuilderCompat(clipData, 2);
        builder.setLinkUri(inputContentCompat.impl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever was not consumed. null means the view took
        // everything, which counts as success.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            received = true;
        }
        return received;
    }

    @Override
    public final void onViewInflated(View view, ViewGroup viewGroup) {
        // Kind 8 binds a LandscapeBigItemEpoxyView; every other kind binds a
        // MyRentalsItemEpoxyView.
        switch (this.kind) {
            case 8:
                LandscapeBigItemEpoxyView landscapeBigItemEpoxyView = (LandscapeBigItemEpoxyView) this.target;
                int defaultPosition = LandscapeBigItemEpoxyView.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(landscapeBigItemEpoxyView, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                // The inflated view is attached only when a parent is given; a null parent leaves
                // it detached.
                if (viewGroup != null) {
                    viewGroup.addView(view);
                }
                // Lookups are null-checked, so a layout missing these ids throws right after
                // inflation.
                View posterView = view.findViewById(R.id.feed_poster_with_badge);
                Intrinsics.checkNotNullExpressionValue(posterView, "view.findViewById(R.id.feed_poster_with_badge)");
                landscapeBigItemEpoxyView.posterWithBadgeView = (PosterWithBadgeView) posterView;
                View imageView = posterView.findViewById(com.telvazo.android.R.id.feed_item_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "posterWithBadgeView.find…yId(R.id.feed_item_image)");
                landscapeBigItemEpoxyView.feedItemImage = (ImageView) imageView;
                // Set last, after the view fields are assigned, so observers never see them unset.
                landscapeBigItemEpoxyView.stateFlag.setValue(Boolean.TRUE);
                return;
            default:
                MyRentalsItemEpoxyView myRentalsItemEpoxyView = (MyRentalsItemEpoxyView) this.target;
                int defaultValue = MyRentalsItemEpoxyView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(myRentalsItemEpoxyView, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                if (viewGroup != null) {
                    viewGroup.addView(view);
                }
                View cardView = view.findViewById(com.telvazo.android.R.id.cv_rental_item);
                Intrinsics.checkNotNullExpressionValue(cardView, "view.findViewById(R.id.cv_rental_item)");
                myRentalsItemEpoxyView.cardView = (CardView) cardView;
                View rentalPosterView = view.findViewById(R.id.feed_poster_with_badge);
                Intrinsics.checkNotNullExpressionValue(rentalPosterView, "view.findViewById(R.id.feed_poster_with_badge)");
                myRentalsItemEpoxyView.posterView = (PosterWithBadgeView) rentalPosterView;
                View thumbnailView = rentalPosterView.findViewById(com.telvazo.android.R.id.feed_item_image);
                Intrinsics.checkNotNullExpressionValue(thumbnailView, "posterWithBadgeView.find…yId(R.id.feed_item_image)");
                myRentalsItemEpoxyView.thumbnailView = (ImageView) thumbnailView;
                View expiryIconView = view.findViewById(com.telvazo.android.R.id.iv_tvod_disclaimer);
                Intrinsics.checkNotNullExpressionValue(expiryIconView, "view.findViewById(R.id.iv_tvod_disclaimer)");
                myRentalsItemEpoxyView.expiryIconView = (ImageView) expiryIconView;
                View disclaimerTextView = view.findViewById(com.telvazo.android.R.id.tv_tvod_disclaimer);
                Intrinsics.checkNotNullExpressionValue(disclaimerTextView, "view.findViewById(R.id.tv_tvod_disclaimer)");
                myRentalsItemEpoxyView.disclaimerTextView = (TextView) disclaimerTextView;
                // Set only after all five view fields are assigned.
                myRentalsItemEpoxyView.visibilitySubject.setValue(Boolean.TRUE);
                return;
        }
    }

    public CallbackAdapter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void processEvent(Event event) {
        switch (this.kind) {
            case 1:
                Analytics.i((Analytics) this.target, event);
                return;
            case 2:
                ConcurrencyClient.k((ConcurrencyClient) this.target, event);
                return;
            case 3:
                BaseVideoView.h((BaseVideoView) this.target, event);
                return;
            // Any kind other than 1 to 3 ends up here, including kinds meant for other interfaces.
            default:
                GoVideoPlayerFragment.storeSeekProgress((GoVideoPlayerFragment) this.target, event);
                return;
        }
    }

    @Override
    public final void call(Object obj) {
        // Every kind treats target as a Function1 here, and the argument is passed through
        // unchanged.
        Function1 function1 = (Function1) this.target;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 4:
                return Utils.b((TaskCompletionSource) this.target, task);
            // Any kind other than 4 treats target as FirebaseRemoteConfig.
            default:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) this.target, task);
        }
    }
}
