package app.support;

/**
 * Exposes the view model store held by the implementer.
 */
public interface StoreOwner {
    androidx.lifecycle.ViewModelStore getViewModelStore();
}
