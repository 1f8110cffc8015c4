package app.support;

import androidx.lifecycle.ViewModelStoreOwner;
import android.os.Bundle;

public abstract class LoaderManagers {

    public interface LoaderCallbacks<D> {

        ContentLoader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(ContentLoader<D> loader, D data);

        void onLoaderReset(ContentLoader<D> loader);
    }
    /**
     * owner must also implement ViewModelStoreOwner; if it does not, the cast throws ClassCastException.
     */
    public static DefaultLoaderManager create(LifecycleHolder owner) {
        return new DefaultLoaderManager(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }

}
