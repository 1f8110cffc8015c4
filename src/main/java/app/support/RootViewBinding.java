package app.support;

import androidx.viewbinding.ViewBinding;

/** A binding built around one inflated root view. */
public interface RootViewBinding extends ViewBinding {
}
