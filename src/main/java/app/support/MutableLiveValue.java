package app.support;

import androidx.lifecycle.MutableLiveData;

/**
 * MutableLiveData with the short setters the callers use: update sets the value on the main thread,
 * post and updateValue post it from any thread.
 */
public class MutableLiveValue<T> extends MutableLiveData<T> {
    public MutableLiveValue() {
        super();
    }

    public MutableLiveValue(T value) {
        super(value);
    }

    public void update(T value) {
        setValue(value);
    }

    public void post(T value) {
        postValue(value);
    }

    public void updateValue(T value) {
        postValue(value);
    }
}
