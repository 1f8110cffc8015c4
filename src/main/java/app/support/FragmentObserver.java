/*
 * One LiveData observer class serves three fragments: the kind field picks the class the stored
 * fragment is cast to and how the observed value is handled. Kind 0 passes a Resource to the
 * sign-in fragment's login handler. Kind 1 reacts to a cast state in the downloads fragment by
 * either playing locally or starting a cast. Any other kind refreshes the question fragment's
 * feature layout. A kind that does not match the fragment's class fails with ClassCastException
 * when the first value arrives.
 */
package app.support;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastState;
import com.telvazo.android.auth.ui.AuthenticationSignInFragment;
import com.telvazo.android.downloads.view.HomeDownloadsFragment2;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;
import com.telvazo.live.legacy.constant.StreamingType;
import com.telvazo.live.legacy.features.livestream.quiz.LiveStreamQuestionFragment;

// Routes an observed value to the owning fragment; the kind tells which fragment it is.
public final class FragmentObserver implements androidx.lifecycle.Observer {
    /**
     * Chooses the switch arm in onChanged and must match the fragment's real class, because each
     * arm casts without checking.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object first) {
        switch (this.kind) {
        // Any kind other than 0 or 1 reaches this arm, which casts the value to StreamingType and
        // refreshes the question fragment's feature layout.
        default:
            LiveStreamQuestionFragment liveStreamQuestionFragment = (LiveStreamQuestionFragment) this.fragment;
            StreamingType streamingType = (StreamingType) first;
            Intrinsics.checkNotNullParameter(liveStreamQuestionFragment, "this$0");
            liveStreamQuestionFragment.refreshFeatureLayout();
            return;
        case 1:
            HomeDownloadsFragment2 homeDownloadsFragment2 = (HomeDownloadsFragment2) this.fragment;
            Integer castState = (Integer) first;
            int downloadsFlag = HomeDownloadsFragment2.INITIAL_COUNT;
            Intrinsics.checkNotNullParameter(homeDownloadsFragment2, "this$0");
            // A null cast state throws here, before any unboxing happens.
            Intrinsics.checkNotNullExpressionValue(castState, "castState");
            LogHub.verbose("castState: " + CastState.toString((int) castState));
            boolean notConnected = false;
            // States 1 and 2 are the Cast framework's no-devices-available and not-connected
            // states, and both lead to plain local playback.
            if (castState.intValue() == 2 || castState.intValue() == 1) {
                notConnected = true;
            }
            if (notConnected) {
                homeDownloadsFragment2.playLocally();
                return;
            } else if (castState.intValue() == 3) {
                LogHub.verbose("play locally, if connected will redirect itself");
                homeDownloadsFragment2.playLocally();
                return;
            } else if (castState.intValue() == 4) {
                LogHub.verbose("castToRemoteDevice");
                LiveData castStateLiveData = homeDownloadsFragment2.castStateLiveData;
                // An unset property throws UninitializedPropertyAccessException, so the following
                // throw null is never reached.
                if (castStateLiveData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("castStateLiveData");
                    throw null;
                }
                // Detaching the fragment's stored cast-state observer means later cast-state
                // changes no longer reach it.
                castStateLiveData.removeObserver(homeDownloadsFragment2.castStateObserver);
                final Bundle downloadedExtras = homeDownloadsFragment2.downloadedExtras;
                if (downloadedExtras == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("downloadedExtras");
                    throw null;
                }
                // Metadata and the video UID are read from the downloaded extras. Metadata may
                // stay null, while a missing UID becomes an empty string.
                final MediaMetadata mediaMetadata = (MediaMetadata) downloadedExtras.getParcelable("media_metadata_for_cast");
                final BaseBundle downloadedExtras2 = homeDownloadsFragment2.downloadedExtras;
                if (downloadedExtras2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("downloadedExtras");
                    throw null;
                }
                final String string = downloadedExtras2.getString("EXTRA_VIDEO_UID");
                String s = string;
                if (string == null) {
                    s = "";
                }
                // The shared view model's cast controller starts the cast with the downloaded
                // video ID, the UID, the metadata, a null argument and the literal HomeScreen.
                final GoPlayCastPlayerController controller = homeDownloadsFragment2.getSharedViewModel().getGoPlayCastPlayerController();
                final String downloadedVideoID = homeDownloadsFragment2.downloadedVideoID;
                if (downloadedVideoID == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("downloadedVideoID");
                    throw null;
                }
                final int castProgressInterval = GoPlayCastPlayerController.castProgressInterval;
                controller.startCastVideo(downloadedVideoID, s, mediaMetadata, null, "HomeScreen");
                return;
            } else {
                // Any other cast state is ignored.
                return;
            }
        case 0:
            // Kind 0 casts the value to Resource and hands it to the sign-in fragment's static
            // login handler.
            AuthenticationSignInFragment.dispatchLoginObserved((AuthenticationSignInFragment) this.fragment, (Resource) first);
        }
    }
}
