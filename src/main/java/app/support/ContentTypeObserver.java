/*
 * Reacts to a content-type value for a details screen by choosing how the play area is set up. For
 * tvod access, a movie gets a RentalAssetObserver given the content duration and an empty list;
 * other types get -1 and the watch detail list. For other access types, a movie shows watch
 * history. Other content shows the floating play button, hides the progress and loading views, and
 * labels the continue button by whether the watch detail list is empty.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;
import com.telvazo.android.R;
import com.telvazo.android.data.models.details.MediaDetail;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.common.ContentType;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ContentTypeObserver implements Observer {
    public final GoPlayDetailsFragment2 fragment;

    public final MediaDetail mediaDetail;

    public final String type;

    public final String videoUid;

    public final List watchDetailList;

    @Override
    public final void onChanged(Object contentType) {
        GoPlayDetailsFragment2 fragment = this.fragment;
        String type = this.type;
        String videoUid = this.videoUid;
        MediaDetail mediaDetail = this.mediaDetail;
        List watchDetailList = this.watchDetailList;
        // The emitted value is cast to String, so an emission of any other type throws
        // ClassCastException here.
        String contentType2 = (String) contentType;
        int i = GoPlayDetailsFragment2.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(videoUid, "$videoUid");
        Intrinsics.checkNotNullParameter(mediaDetail, "$mediaDetail");
        Intrinsics.checkNotNullParameter(watchDetailList, "$watchDetailList");
        // For tvod assets nothing is shown here. A RentalAssetObserver is attached to the rental
        // asset (asset, an AssetItem) with the view lifecycle owner instead, so it detaches when the view
        // is destroyed.
        if (Intrinsics.areEqual(fragment.assetAccessType, "tvod")) {
            // The type string must equal the enum constant's name exactly, "MOVIE", for the movie
            // branch to run.
            if (Intrinsics.areEqual(type, ContentType.MOVIE.name())) {
                Intrinsics.checkNotNullExpressionValue(contentType2, "contentType");
                // The content duration is what goes in as the resume time for rented movies.
                long resumeTime = mediaDetail.getContentDuration();
                EmptyList emptyList = EmptyList.INSTANCE;
                fragment.getViewModel().asset.observe(
                        fragment.getViewLifecycleOwner(),
                        new RentalAssetObserver(
                                contentType2,
                                fragment,
                                resumeTime,
                                videoUid,
                                emptyList
                        )
                );
                return;
            }
            Intrinsics.checkNotNullExpressionValue(contentType2, "contentType");
            fragment.getViewModel().asset.observe(
                    fragment.getViewLifecycleOwner(),
                    new RentalAssetObserver(
                            contentType2,
                            fragment,
                            -1L,
                            videoUid,
                            watchDetailList
                    )
            );
            return;
        }
        if (Intrinsics.areEqual(type, ContentType.MOVIE.name())) {
            fragment.showWatchHistory(mediaDetail.getContentDuration(), videoUid);
        } else {
            fragment.setUpFloatingPlayNowBtn(videoUid);
            DetailsBinding detailsBinding = fragment.binding;
            // checkNotNull throws if the binding has been cleared, so this branch must only run
            // while the fragment's view exists.
            Intrinsics.checkNotNull(detailsBinding);
            detailsBinding.includedBinding.progressBar.setVisibility(View.GONE);
            DetailsBinding detailsBinding2 = fragment.binding;
            Intrinsics.checkNotNull(detailsBinding2);
            detailsBinding2.includedBinding.loadingView.setVisibility(View.GONE);
            // A non-empty watch list yields the "continue watching" label; an empty one falls
            // through to "watch movie".
            if (!watchDetailList.isEmpty()) {
                DetailsBinding detailsBinding3 = fragment.binding;
                Intrinsics.checkNotNull(detailsBinding3);
                detailsBinding3.includedBinding.continueButton.setText(fragment.getString(R.string.continue_watching));
                return;
            }
            DetailsBinding detailsBinding4 = fragment.binding;
            Intrinsics.checkNotNull(detailsBinding4);
            detailsBinding4.includedBinding.continueButton.setText(fragment.getString(R.string.watch_movie));
        }
    }

    public ContentTypeObserver(
            GoPlayDetailsFragment2 fragment,
            String type,
            String videoUid,
            MediaDetail mediaDetail,
            List watchDetailList
    ) {
        this.fragment = fragment;
        this.type = type;
        this.videoUid = videoUid;
        this.mediaDetail = mediaDetail;
        this.watchDetailList = watchDetailList;
    }
}
