/*
 * Listens to a ViewPager on the virtual account payment status screen. Whenever a page is
 * selected, it sets the activity's w to the complete-at-ATM instruction string and calls
 * setTextBold on it. The scroll callbacks do nothing.
 */
package app.support;

import androidx.viewpager.widget.ViewPager;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.abstracts.BaseVaPaymentStatusActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final BaseVaPaymentStatusActivity activity;

    public PageChangeListener(BaseVaPaymentStatusActivity baseVaPaymentStatusActivity) {
        this.activity = baseVaPaymentStatusActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        BaseVaPaymentStatusActivity baseVaPaymentStatusActivity = this.activity;
        // The selected position is ignored, so every page produces the same text.
        baseVaPaymentStatusActivity.w.setText(baseVaPaymentStatusActivity.getString(R.string.complete_payment_at_atm));
        baseVaPaymentStatusActivity.w.setTextBold();
    }
}
