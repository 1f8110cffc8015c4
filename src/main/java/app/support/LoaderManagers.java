package app.support;

import android.os.Bundle;

public abstract class LoaderManagers {

    public interface LoaderCallbacks<D> {

        ContentLoader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(ContentLoader<D> loader, D data);

        void onLoaderReset(ContentLoader<D> loader);
    }
    /**
     * owner must also implement StoreOwner; if it does not, the cast throws ClassCastException.
     */
    public static DefaultLoaderManager create(LifecycleHolder owner) {
        return new DefaultLoaderManager(owner, ((StoreOwner) owner).getViewModelStore());
    }

}
