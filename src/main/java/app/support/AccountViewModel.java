/*
 * Holds the bindable state of an account and subscription screen: text fields such as title,
 * price, expiry, plan name and renewal, an Integer day count, and two event channels, one for
 * Subscription values and one for Status values. The repositories and the shared-preferences
 * helper are public, non-final fields that nothing here assigns, so they must be set from outside
 * before use.
 */
package app.support;

import androidx.databinding.ObservableField;

import com.telvazo.android.data.models.network.Status;
import com.telvazo.android.data.models.profile.Subscription;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.data.repo.token.TokenRepository;

public final class AccountViewModel extends androidx.lifecycle.ViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> status = new ObservableField<>();
    public ObservableField<String> message = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>();
    public ObservableField<String> expiry = new ObservableField<>();
    public ObservableField<String> planName = new ObservableField<>();
    /**
     * The only numeric field; like most fields here it starts null until something sets it.
     */
    public ObservableField<Integer> daysLeft = new ObservableField<>();
    public ObservableField<String> renewal = new ObservableField<>();
    public ObservableField<String> endDate = new ObservableField<>();
    /** The Wi-Fi-only download flag as text, "true" or "false", for the profile screen's row. */
    public final ObservableField<String> cellularDownload = new ObservableField<>();
    /**
     * Starts as "-" so a bound view shows a dash before any code is set.
     */
    public final ObservableField<String> displayCode = new ObservableField<>("-");
    public OfflineAssetRepo offlineRepo;
    public ProfileRepo profileRepo;
    public SharedPrefsUtils subscriptionState;
    public MutableLiveValue<Subscription> subscriptionEvents = new MutableLiveValue<>();
    public MutableLiveValue<Status> statusEvents = new MutableLiveValue<>();
    public TokenRepository tokenRepo;
    public String activeValue = "ACTIVE";
    public String ignoreValue = "IGNORE";
    public LiveDataObserver5 retryHandler = new LiveDataObserver5(this, 4);
    public LiveDataObserver2 refreshAction = new LiveDataObserver2(this, 2);
}
