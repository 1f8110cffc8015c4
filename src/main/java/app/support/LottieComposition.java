/*
 * Holds a parsed animation: layers, assets, markers, bounds and frame timing, all public mutable
 * fields filled from outside. It answers duration and marker lookups and records warnings.
 */
package app.support;

import android.graphics.Rect;

import com.airbnb.lottie.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class LottieComposition {
    public List<Layer> layers;
    public Map<String, List<Layer>> layerMap;
    public Map<String, ImageAsset> imageMap;
    public List<LottieMarker> markers;
    public SparseObjectArray<TextAsset> textAssets;
    public LongObjectMap<Layer> layerTree;
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public Map<String, LottieImageAsset> characterMap;
    public float frameRate;
    public boolean isLoaded;
    public final ListenerRegistry perfTracker = new ListenerRegistry();
    public final HashSet<String> warnedKeys = new HashSet<>();
    public int version = 0;

    /**
     * The warning is recorded both in the global LottieLogger set and in this composition's
     * warnedKeys.
     */
    public final void addWarning(String str) {
        LottieLogger.addOnce(str);
        this.warnedKeys.add(str);
    }

    /**
     * Duration in milliseconds, cut to a whole number: frames 0 to 90 at 30 fps give 3.0 s, so
     * 3000.0. A frame rate of 0 gives Long.MAX_VALUE for a positive span and 0 for an empty one.
     */
    public final float getDuration() {
        return (float) ((long) (((this.endFrame - this.startFrame) / this.frameRate) * 1000.0f));
    }

    /**
     * Linear, case-insensitive search that returns the first match, or null when none matches.
     */
    public final LottieMarker findMarker(String str) {
        int size = this.markers.size();
        for (int i = 0; i < size; i++) {
            LottieMarker lottieMarker = this.markers.get(i);
            // A marker name may carry a trailing carriage return; it is ignored when matching.
            if (lottieMarker.name.equalsIgnoreCase(str) || (lottieMarker.name.endsWith("\r") && lottieMarker.name.substring(0, lottieMarker.name.length() - 1).equalsIgnoreCase(str))) {
                return lottieMarker;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (Layer layer : this.layers) {
            // Each layer is printed with a tab indent under the header line.
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }
}
