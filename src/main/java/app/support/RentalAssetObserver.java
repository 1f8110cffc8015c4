/*
 * Observes an asset item for the details fragment and sets up how playback is offered. A null item
 * defers to the rental data through a new ResultObserver; the movie type shows watch history using
 * the content duration; any other type sets up the floating play-now button, hides its progress
 * bar and picks its label from whether watch details exist. Each branch reads only some captured
 * fields: the duration only for movies, the watch-detail list only for other types.
 */
package app.support;

import android.view.View;
import androidx.lifecycle.Observer;
import com.telvazo.android.R;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.common.ContentType;

import java.util.Collection;
import java.util.List;

public final class RentalAssetObserver implements Observer {

    public final String type;

    public final GoPlayDetailsFragment2 fragment;

    public final long contentDuration;

    public final String videoUid;

    public final List watchDetailList;

    public RentalAssetObserver(String str, GoPlayDetailsFragment2 goPlayDetailsFragment, long j, String str2, List list) {
        this.type = str;
        this.fragment = goPlayDetailsFragment;
        this.contentDuration = j;
        this.videoUid = str2;
        this.watchDetailList = list;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = this.type;
        GoPlayDetailsFragment2 goPlayDetailsFragment = this.fragment;
        long j = this.contentDuration;
        String str2 = this.videoUid;
        Collection list = this.watchDetailList;
        AssetItem assetItem = (AssetItem) obj;
        int i = GoPlayDetailsFragment2.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(str, "$type");
        Intrinsics.checkNotNullParameter(goPlayDetailsFragment, "this$0");
        Intrinsics.checkNotNullParameter(str2, "$videoUid");
        Intrinsics.checkNotNullParameter(list, "$watchDetailList");
        // With no asset item, the observer waits on the rental info and handles it there.
        if (assetItem == null) {
            // Each null emission registers another ResultObserver with the view's lifecycle owner,
            // carrying the video uid and 1.
            goPlayDetailsFragment.getViewModel().rentalLiveData.observe(goPlayDetailsFragment.getViewLifecycleOwner(), new ResultObserver(goPlayDetailsFragment, str2, 1));
        } else if (Intrinsics.areEqual(str, ContentType.MOVIE.name())) {
            goPlayDetailsFragment.showWatchHistory(j, str2);
        } else {
            goPlayDetailsFragment.setUpFloatingPlayNowBtn(str2);
            DetailsBinding detailsBinding = goPlayDetailsFragment.binding;
            Intrinsics.checkNotNull(detailsBinding);
            // GONE, so the progress bar is removed from layout.
            detailsBinding.floatingPlayNow.watchProgress.setVisibility(View.GONE);
            // With a non-empty list, such as one earlier session, the label reads
            // continue_watching and the method returns; an empty list falls through to the
            // watch_movie label.
            if (!list.isEmpty()) {
                DetailsBinding detailsBinding2 = goPlayDetailsFragment.binding;
                Intrinsics.checkNotNull(detailsBinding2);
                detailsBinding2.floatingPlayNow.playNowLabel.setText(goPlayDetailsFragment.getString(R.string.continue_watching));
                return;
            }
            DetailsBinding detailsBinding3 = goPlayDetailsFragment.binding;
            Intrinsics.checkNotNull(detailsBinding3);
            detailsBinding3.floatingPlayNow.playNowLabel.setText(goPlayDetailsFragment.getString(R.string.watch_movie));
        }
    }
}
