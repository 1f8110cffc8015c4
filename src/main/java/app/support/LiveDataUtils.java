package app.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** The view models' read-only LiveData seen as the MutableLiveData that it is, to set its value. */
public final class LiveDataUtils {
    private LiveDataUtils() {
    }

    public static <T> MutableLiveData<T> asMutable(LiveData<T> liveData) {
        return (MutableLiveData<T>) liveData;
    }

    public static <T> MutableLiveData<T> toMutable(LiveData<T> liveData) {
        return (MutableLiveData<T>) liveData;
    }
}
