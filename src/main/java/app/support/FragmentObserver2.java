/*
 * Observer shared by two fragments and switched on variant. Variant 0 treats the value as a list
 * of strings for GoPlayDetailsFragment2: it rebuilds the fragment's Cast MediaMetadata from the
 * list and the stored play result, then starts observing cast state from the shared view model.
 * Any other variant passes the value, as an Integer, to LiveStreamQuestionFragment's timer update.
 * The fragment given at construction must match the variant, or onChanged throws
 * ClassCastException.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.common.ContentType;
import com.telvazo.live.legacy.features.livestream.quiz.LiveStreamQuestionFragment;

import java.util.ArrayList;

public final class FragmentObserver2 implements Observer {
    /**
     * 0 selects the Cast metadata path, and every other value, not just 1, selects the timer path.
     */
    public final int variant;
    public final Fragment fragment;

    public FragmentObserver2(Fragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                GoPlayDetailsFragment2 goPlayDetailsFragment2 = (GoPlayDetailsFragment2) this.fragment;
                // The list is read by position: 0 is the content type name, 1 the title, and 2 and
                // 3 image URIs. A list with fewer than four elements throws
                // IndexOutOfBoundsException.
                ArrayList arrayList = (ArrayList) obj;
                int i = GoPlayDetailsFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(goPlayDetailsFragment2, "this$0");
                // The comparison is against the enum constant's name, so only the exact string
                // MOVIE takes the movie branch. Values such as movie, null or any other type name
                // go to the else branch.
                if (Intrinsics.areEqual(arrayList.get(0), ContentType.MOVIE.name())) {
                    // Movies use MediaMetadata type 1, the Cast SDK's movie type, with an empty
                    // subtitle and series title.
                    goPlayDetailsFragment2.mediaMetadata = new MediaMetadata(1);
                    MediaMetadata mediaMetadata = goPlayDetailsFragment2.mediaMetadata;
                    if (mediaMetadata != null) {
                        mediaMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", "");
                        MediaMetadata mediaMetadata2 = goPlayDetailsFragment2.mediaMetadata;
                        if (mediaMetadata2 != null) {
                            mediaMetadata2.putString("com.google.android.gms.cast.metadata.SERIES_TITLE", "");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                        throw null;
                    }
                } else {
                    // Other content uses type 2, the Cast SDK's TV show type, and takes both
                    // subtitle and series title from the title in the stored play API result. If
                    // that result was never set, an exception naming playAPIResult is thrown
                    // before any title or image is added.
                    goPlayDetailsFragment2.mediaMetadata = new MediaMetadata(2);
                    MediaMetadata mediaMetadata3 = goPlayDetailsFragment2.mediaMetadata;
                    if (mediaMetadata3 != null) {
                        PlayResult.Success success = goPlayDetailsFragment2.playAPIResult;
                        if (success != null) {
                            mediaMetadata3.putString("com.google.android.gms.cast.metadata.SUBTITLE", success.data.getTitle());
                            MediaMetadata mediaMetadata4 = goPlayDetailsFragment2.mediaMetadata;
                            if (mediaMetadata4 != null) {
                                PlayResult.Success success2 = goPlayDetailsFragment2.playAPIResult;
                                if (success2 != null) {
                                    mediaMetadata4.putString("com.google.android.gms.cast.metadata.SERIES_TITLE", success2.data.getTitle());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("playAPIResult");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("playAPIResult");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                        throw null;
                    }
                }
                // Both branches continue here. The title comes from element 1, then images from
                // elements 2 and 3 are added in that order, so their order in the metadata follows
                // the list.
                MediaMetadata mediaMetadata5 = goPlayDetailsFragment2.mediaMetadata;
                if (mediaMetadata5 != null) {
                    mediaMetadata5.putString("com.google.android.gms.cast.metadata.TITLE", (String) arrayList.get(1));
                    MediaMetadata mediaMetadata6 = goPlayDetailsFragment2.mediaMetadata;
                    if (mediaMetadata6 != null) {
                        // Uri.parse does not validate its input, so malformed text still produces
                        // a Uri here.
                        mediaMetadata6.addImage(new WebImage(Uri.parse((String) arrayList.get(2))));
                        MediaMetadata mediaMetadata7 = goPlayDetailsFragment2.mediaMetadata;
                        if (mediaMetadata7 != null) {
                            mediaMetadata7.addImage(new WebImage(Uri.parse((String) arrayList.get(3))));
                            // Only once the metadata is complete does the fragment store the cast
                            // player controller's state value and register castStateObserver with
                            // its view lifecycle owner. If the controller's value is null, an
                            // exception naming _castStateLiveData is thrown instead.
                            MutableLiveValue<Integer> graphNavController = goPlayDetailsFragment2.getSharedViewModel().getGoPlayCastPlayerController()._castStateLiveData;
                            if (graphNavController != null) {
                                goPlayDetailsFragment2.castStateLiveData = graphNavController;
                                graphNavController.observe(goPlayDetailsFragment2.getViewLifecycleOwner(), goPlayDetailsFragment2.castStateObserver);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("_castStateLiveData");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mediaMetadata");
                throw null;
            default:
                // The value must be an Integer, and it is passed with the fragment to the static
                // updateTimerProgress.
                LiveStreamQuestionFragment.updateTimerProgress((LiveStreamQuestionFragment) this.fragment, (Integer) obj);
                return;
        }
    }
}
