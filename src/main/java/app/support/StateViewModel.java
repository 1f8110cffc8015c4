/*
 * ViewModel that keeps screen state across configuration changes. It holds chosen answers keyed by
 * string, a live value, two timestamps, an enabled flag that starts as true and an optional
 * countdown timer.
 */
package app.support;

import android.os.CountDownTimer;

import java.util.HashMap;

public final class StateViewModel extends androidx.lifecycle.ViewModel {

    public HashMap<String, String> chosenAnswers = new HashMap<String, String>();

    public final MutableLiveValue liveData = new MutableLiveValue();

    public long lastSyncTime;

    public long lastLoadTime;

    public boolean enabled = true;

    public CountDownTimer timer;
}
