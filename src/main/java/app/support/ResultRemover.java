/*
 * Lottie result listener that, once a composition arrives, removes that key's entry from
 * CompositionFactory's task cache and sets the shared flag to true.
 */
package app.support;

import com.airbnb.lottie.LottieListener;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultRemover
implements LottieListener<LottieComposition> {
    public final String key;
    public final AtomicBoolean flag;

    public ResultRemover(String key, AtomicBoolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        String key = this.key;
        AtomicBoolean flag = this.flag;
        CompositionFactory.taskCache.remove(key);
        flag.set(true);
    }
}
