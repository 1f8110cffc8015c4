package app.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvazo.android.presentation.inAppPurchase.models.SectionDetails
import javax.inject.Inject

/**
 * The purchase screen's state, shared by InAppPurchaseActivity and its PurchaseFragment: the
 * in-app purchases of the section shown, which the fragment reads the access name and days from.
 */
class InAppPurchaseViewModel @Inject constructor() : ViewModel() {
    val inAppPurchases = MutableLiveData<List<SectionDetails.InAppPurchase>>()
}
