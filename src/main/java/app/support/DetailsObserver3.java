/*
 * LiveData observer for a details fragment whose handling depends on a kind fixed at construction.
 * Kind 0 treats each value as a content-type name, and only for SERIES does it begin observing the
 * repository's detail LiveData. Every other kind treats the value as a Rental and writes its
 * disclaimer into the fragment's bound view.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.android.data.models.details.Rental;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.common.ContentType;

public final class DetailsObserver3 implements Observer {
    public final GoPlayDetailsFragment2 fragment;
    /**
     * 0 selects the content-type branch, and any other value selects the rental branch.
     */
    public final int kind;

    public DetailsObserver3(GoPlayDetailsFragment2 goPlayDetailsFragment2, int kind) {
        this.kind = kind;
        this.fragment = goPlayDetailsFragment2;
    }

    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 0 -> {
                GoPlayDetailsFragment2 goPlayDetailsFragment = this.fragment;
                int defaultIndex = GoPlayDetailsFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(goPlayDetailsFragment, "this$0");
                // Only the SERIES name leads to further work, which observes the series' details (the
                // detail repository's model) with this fragment as owner. Any other value is ignored.
                if (Intrinsics.areEqual((String) obj, ContentType.SERIES.name())) {
                    // Observing with the fragment as lifecycle owner means LiveData drops this
                    // DetailObserver when the fragment is destroyed.
                    goPlayDetailsFragment.getViewModel().detailFragmentRepo.detailLiveData.observe(goPlayDetailsFragment, new DetailObserver(goPlayDetailsFragment, 1));
                }
            }
            default -> {
                GoPlayDetailsFragment2 goPlayDetailsFragment2 = this.fragment;
                // The cast throws ClassCastException if a value other than a Rental arrives in
                // this branch.
                Rental rental = (Rental) obj;
                int defaultIndex = GoPlayDetailsFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(goPlayDetailsFragment2, "this$0");
                LogHub.verbose("showing from rental object");
                DetailsBinding binding = goPlayDetailsFragment2.binding;
                // Kotlin's checkNotNull throws if the fragment's binding is null, so this branch
                // needs a bound view.
                Intrinsics.checkNotNull(binding);
                binding.detailContent.disclaimerText.setText(rental.getDisclaimer());
            }
        }
    }
}
