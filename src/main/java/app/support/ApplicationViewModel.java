/*
 * ViewModel that keeps a public, mutable reference to the Application it was created with,
 * alongside the one AndroidViewModel holds.
 */
package app.support;

import android.annotation.SuppressLint;
import android.app.Application;

public class ApplicationViewModel extends androidx.lifecycle.AndroidViewModel {

    @SuppressLint("StaticFieldLeak")
    public Application application;

    public ApplicationViewModel(Application application) {
        super(application);
        this.application = application;
    }
}
