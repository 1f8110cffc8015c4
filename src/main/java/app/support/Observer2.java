package app.support;

import androidx.lifecycle.Observer;

/**
 * A LiveData observer of the app's screens.
 */
public interface Observer2<T> extends Observer<T> {
}
