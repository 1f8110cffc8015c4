package app.support;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Each factory returns a new instance whose only setting is its transition factory.
 */
public final class DurationConfig extends TransitionOptions<DurationConfig, Drawable>
{
    public static final DurationConfig fromTimer(final TransitionFactory<? super Drawable> source) {
        final DurationConfig durationConfig = new DurationConfig();
        durationConfig.transition(source);
        return durationConfig;
    }

    /**
     * The short default uses a 300 ms cross-fade and the long one a 200 ms one (neither cross-fades).
     */
    public static final DurationConfig defaultShortTimer() {
        final DurationConfig durationConfig = new DurationConfig();
        durationConfig.transition(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build());
        return durationConfig;
    }

    public static final DurationConfig fromDuration(final DrawableCrossFadeFactory config) {
        final DurationConfig durationConfig = new DurationConfig();
        durationConfig.transition(config);
        return durationConfig;
    }

    public static final DurationConfig defaultLongTimer() {
        final DurationConfig durationConfig = new DurationConfig();
        durationConfig.transition(new DrawableCrossFadeFactory.Builder(200).setCrossFadeEnabled(false).build());
        return durationConfig;
    }
}
