/*
 * Moves a floating header and sets the toolbar's elevation in step with a scroll. Each scroll
 * change maps the vertical scroll offset onto a header translation between -160 and 0. The
 * toolbar's Z translation flips once the scroll passes the header position.
 */
package app.support;

import android.view.View;

import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;

public final class DetailScrollListener implements View.OnScrollChangeListener {
    public final int[] coordinates;
    public final GoPlayDetailsFragment2 fragment;

    public DetailScrollListener(GoPlayDetailsFragment2 goPlayDetailsFragment2, int[] iArr) {
        this.coordinates = iArr;
        this.fragment = goPlayDetailsFragment2;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        // The array is read on every call, so the value at index 1 at scroll time is the one used.
        int headerTop = coordinates[1];
        float maxOffset = 160;
        // slides the floating header in over the last 160px before the detail header
        float offset = (float) i2 / headerTop * maxOffset - maxOffset;
        double offsetValue = offset;
        if (-160.0 <= offsetValue && offsetValue <= 0.0) {
            DetailsBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.floatingHeader.setTranslationY(offset);
            DetailsBinding binding1 = fragment.binding;
            Intrinsics.checkNotNull(binding1);
            // One dp converted to pixels and rounded, e.g. 3 at density 3.
            binding1.detailsToolbar.setTranslationZ((int) (fragment.getContext().getResources().getDisplayMetrics().density * 1.0F + 0.5F));
        } else if (i2 >= headerTop) {
            DetailsBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.floatingHeader.setTranslationY(0.0F);
            DetailsBinding binding1 = fragment.binding;
            Intrinsics.checkNotNull(binding1);
            binding1.detailsToolbar.setTranslationZ((int) (fragment.getContext().getResources().getDisplayMetrics().density * -1.0F + 0.5F));
        }
    }
}
