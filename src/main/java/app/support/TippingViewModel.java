/*
 * View model exposing LiveData for amount, message and error texts and the tipping options, plus a
 * repository. No field has an initializer, so each stays null until assigned.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.tipping.TippingOption;
import com.telvazo.android.data.repo.tipping.TippingRepository;

import java.util.List;

public final class TippingViewModel extends androidx.lifecycle.ViewModel {
    public LiveData<String> amountText;
    public LiveData<String> errorMessage;
    public LiveData<String> messageText;
    public TippingRepository repository;
    public LiveData<List<TippingOption>> tippingOptions;
}
