package app.support;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Ad events of a sponsor banner: the banner shows once an ad has loaded and stays hidden when the
 * load fails, so an unfilled slot leaves no gap in the list.
 */
public final class SponsorAdListener extends AdListener {
    public final AdManagerAdView adView;

    public SponsorAdListener(AdManagerAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adView.setVisibility(View.GONE);
    }
}
