/*
 * Pairs a ViewModel class with the factory callback that builds it from a MapCache.
 */
package app.support;

public final class ViewModelInitializer<T extends androidx.lifecycle.ViewModel> {
    public final Callback2<MapCache, T> factory;
    public final Class<T> viewModelClass;

    public ViewModelInitializer(Class<T> cls, Callback2<? super MapCache, ? extends T> callback2) {
        this.viewModelClass = cls;
        // The double cast narrows the wildcard type. It is unchecked, so no type check runs here.
        this.factory = (Callback2<MapCache, T>) (Callback2) callback2;
    }
}
