/*
 * Binds the two required child views of a recorded-event player layout by id. bind looks them up
 * in order and, at the first one that is absent, throws a NullPointerException naming that view's
 * resource name; getRoot returns the view the binding was built from.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerSeekBar2;

/** Typed views of the fragment_recorded_event_player_apsara layout. */
public final class ApsaraMediaPlayerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ApsaraMediaPlayerSeekBar2 mediaController;

    @NonNull
    public final View seekBarView;

    private ApsaraMediaPlayerBinding(@NonNull View rootView,
            @NonNull ApsaraMediaPlayerSeekBar2 mediaController, @NonNull View seekBarView) {
        this.rootView = rootView;
        this.mediaController = mediaController;
        this.seekBarView = seekBarView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ApsaraMediaPlayerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets either failed lookup jump to one shared error path, with id left
        // holding the id that failed.
        missingId: {
            id = R.id.mediaController;
            ApsaraMediaPlayerSeekBar2 mediaController = rootView.findViewById(id);
            if (mediaController == null) {
                break missingId;
            }
            id = R.id.seek_bar_view;
            View seekBarView = rootView.findViewById(id);
            if (seekBarView == null) {
                break missingId;
            }
            return new ApsaraMediaPlayerBinding(rootView, mediaController, seekBarView);
        }
        // If mediaController is found but seek_bar_view is not, id is R.id.seek_bar_view here, so
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
