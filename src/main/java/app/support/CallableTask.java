/*
 * Packs one of three deferred static calls into a Callable. The type code given at construction
 * picks which helper call() invokes, with the receiver and argument cast to that helper's
 * parameter types.
 */
package app.support;

import com.airbnb.lottie.LottieAnimationView;
import com.brightcove.player.edge.AbstractOfflineCatalog;
import com.brightcove.player.edge.OfflineStoreManager;
import com.brightcove.player.model.Video;

import java.io.Serializable;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final Object receiver;
    public final Serializable argument;
    public final int type;

    public CallableTask(Object receiver, Serializable argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Type 0 goes to LottieAnimationView, 1 to AbstractOfflineCatalog, and any other value to
        // OfflineStoreManager. A receiver or argument of the wrong class throws ClassCastException
        // only when call() runs.
        switch (this.type) {
            case 0:
                return LottieAnimationView.d((LottieAnimationView) this.receiver, (String) this.argument);
            case 1:
                return AbstractOfflineCatalog.c((AbstractOfflineCatalog) this.receiver, (Video) this.argument);
            default:
                return OfflineStoreManager.b((OfflineStore) this.receiver, (Long) this.argument);
        }
    }
}
