package app.support;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;

/**
 * The part of ViewListenerDispatcher that copies a library-private lambda: ExoPlayer's
 * RandomTrackSelection.Factory adaptive-selection factory. The served library holds it (private
 * there) and nothing in the app creates it, so this file stays out of the build (README).
 */
public final class ViewListenerDispatcherLibraryCopies implements TrackSelectionUtil.AdaptiveTrackSelectionFactory {
    public final Object target;

    public ViewListenerDispatcherLibraryCopies(Object obj) {
        this.target = obj;
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }
}
