/*
 * Routes one callback object to one of several targets by its kind. commitContent turns
 * keyboard-committed content into a receive-content request on a view. onViewInflated wires the
 * child views of one of two epoxy item views once their layout is inflated. then passes a finished
 * task on to a static helper chosen by kind. The constructor stores the target and kind, and each
 * method casts the target to the type it expects, so a mismatched pair fails with a
 * ClassCastException on the first call.
 */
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

import com.obvaria.app.util.PosterWithBadgeView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeBigItemEpoxyView;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.MyRentalsItemEpoxyView;
import com.telvazo.common.R;

/**
 * The parts of CallbackAdapter2 that copy library-private lambdas (androidx.core's commit-content
 * listener, Crashlytics' and Remote Config's task continuations, appcompat's SearchView callback)
 * and the inflate callbacks of LandscapeBigItemEpoxyView and MyRentalsItemEpoxyView, which those
 * views hold as their own lambdas (over their private views). Nothing in the app creates these, so
 * this file stays out of the build (README).
 */
public final class CallbackAdapter2LibraryCopies implements Marker9, Continuation, SearchView.k, OnInflateListener {

    /**
     * Selects the branch: 8 means a LandscapeBigItemEpoxyView in onViewInflated and 4 means a
     * TaskCompletionSource in then, and any other value takes the default branch of each switch.
     * commitContent does not read it.
     */
    public final int kind;
    /**
     * The object the chosen branch works on; its runtime type must match the kind and the method
     * called, or the cast in that method throws.
     */
    public final Object target;

    public CallbackAdapter2LibraryCopies(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Forwards committed keyboard content to the view as received content.
    public final boolean commitContent(InputContentCompat inputContentCompat, int flags, Bundle bundle) {
        boolean isApi31;
        View view = (View) this.target;
        boolean received = false;
        // The permission is requested and the content info added to the extras only on API 25 and
        // up with the read-URI permission flag set. Otherwise the bundle goes on as given, which
        // may be null.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                // If the permission cannot be granted, the commit is refused with false and
                // nothing reaches the view.
                inputContentCompat.impl.requestPermission();
            } catch (Exception e) {
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentCompat.impl.getInputContentInfo();
            // The caller's bundle is copied rather than changed, so adding the content info leaves
            // the original untouched.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The clip carries the content's description and URI as a single item at every API level.
        ClipData clipData = new ClipData(inputContentCompat.impl.getDescription(), new ClipData.Item(inputContentCompat.impl.getContentUri()));
        if (Build.VERSION.SDK_INT >= 31) {
            isApi31 = true;
        } else {
            isApi31 = false;
        }
        // API 31 and up get BuilderApi31 and older levels BuilderCompat; both are given the same
        // clip and source 2.
        Builder builder = isApi31 ? new BuilderApi31(clipData, 2) : new BuilderCompat(clipData, 2);
        builder.setLinkUri(inputContentCompat.impl.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever the view's receivers left unconsumed. Null means
        // everything was taken, so the commit reports true, and any remainder reports false.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            received = true;
        }
        return received;
    }

    @Override
    public final void onViewInflated(View view, ViewGroup viewGroup) {
        // Both branches add the inflated view to the parent when one is given, cache its child
        // views on the item view, and only then set the item view's flag.
        switch (this.kind) {
            case 8:
                LandscapeBigItemEpoxyView landscapeBigItemEpoxyView = (LandscapeBigItemEpoxyView) this.target;
                int defaultPosition = LandscapeBigItemEpoxyView.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(landscapeBigItemEpoxyView, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                if (viewGroup != null) {
                    viewGroup.addView(view);
                }
                View posterView = view.findViewById(R.id.feed_poster_with_badge);
                Intrinsics.checkNotNullExpressionValue(posterView, "view.findViewById(R.id.feed_poster_with_badge)");
                // The image is searched inside the poster view's subtree, not the whole row, so
                // only the poster's own feed_item_image is picked.
                landscapeBigItemEpoxyView.posterWithBadgeView = (PosterWithBadgeView) posterView;
                View imageView = posterView.findViewById(com.telvazo.android.R.id.feed_item_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "posterWithBadgeView.find…yId(R.id.feed_item_image)");
                landscapeBigItemEpoxyView.feedItemImage = (ImageView) imageView;
                // The flag is set only after every field above is assigned, so anything reacting
                // to it finds them filled.
                landscapeBigItemEpoxyView.stateFlag.setValue(Boolean.TRUE);
                return;
            default:
                // Every kind other than 8 lands here and treats the target as a
                // MyRentalsItemEpoxyView.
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
                // The expiry icon and disclaimer text are found in the whole row, unlike the
                // thumbnail, which is searched inside the poster.
                View expiryIconView = view.findViewById(com.telvazo.android.R.id.iv_tvod_disclaimer);
                Intrinsics.checkNotNullExpressionValue(expiryIconView, "view.findViewById(R.id.iv_tvod_disclaimer)");
                myRentalsItemEpoxyView.expiryIconView = (ImageView) expiryIconView;
                View disclaimerTextView = view.findViewById(com.telvazo.android.R.id.tv_tvod_disclaimer);
                Intrinsics.checkNotNullExpressionValue(disclaimerTextView, "view.findViewById(R.id.tv_tvod_disclaimer)");
                myRentalsItemEpoxyView.disclaimerTextView = (TextView) disclaimerTextView;
                // As in the other branch, the subject turns true only once the card, poster,
                // thumbnail and disclaimer views are all cached.
                myRentalsItemEpoxyView.visibilitySubject.setValue(Boolean.TRUE);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        // Kind 4 hands the task to Utils.b with the target as a TaskCompletionSource. Any other
        // kind hands it to FirebaseRemoteConfig.i with the target as a FirebaseRemoteConfig. The
        // helper's return value becomes the continuation's result.
        switch (this.kind) {
            case 4:
                return Utils.b((TaskCompletionSource) this.target, task);
            default:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) this.target, task);
        }
    }
}
