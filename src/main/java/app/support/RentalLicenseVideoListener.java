/*
 * Video listener that, once a video arrives, logs and then requests a rental license for it from
 * the repository's catalog. The request carries an expiry from OfflineAssetRepo.expiryDate and a
 * play duration in milliseconds.
 */
package app.support;

import android.annotation.SuppressLint;

import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.model.Video;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

import java.util.concurrent.TimeUnit;

public final class RentalLicenseVideoListener extends VideoListener {
    public final OfflineAssetRepo repo;
    public final int rentalDays;

    public RentalLicenseVideoListener(OfflineAssetRepo offlineAssetRepo, int i) {
        this.repo = offlineAssetRepo;
        this.rentalDays = i;
    }

    @SuppressLint({"BinaryOperationInTimber"})
    @Override
    public final void onVideo(Video video) {
        // A null video skips both the log and the request and throws a RuntimeException.
        if (video != null) {
            // Rentals shorter than a week get a 30-day play duration.
            int playDays = this.rentalDays < 7 ? 30 : this.rentalDays;
            // For a 3-day rental, playDays is 30, which gives 720 hours or 2,592,000,000 ms.
            // playDays * 24 is int arithmetic and overflows before widening only above 89,478,485
            // days.
            LogHub.verbose(AppUtils2.startStringBuilder("Requesting license for ").append(video.getName()).append(" with absoluteExpiry = ").append(OfflineAssetRepo.Companion.expiryDate(this.rentalDays)).append(" and playDuration = ").append(TimeUnit.HOURS.toMillis(playDays * 24)).toString());
            // The expiry date (OfflineAssetRepo.expiryDate) and the play duration both apply the
            // under-7 rule. For 10 days: 240 hours = 864,000,000 ms.
            this.repo.catalog.requestRentalLicense(video, OfflineAssetRepo.Companion.expiryDate(this.rentalDays), TimeUnit.HOURS.toMillis((this.rentalDays < 7 ? 30 : this.rentalDays) * 24), this.repo.getRepoCallback());
            return;
        }
        throw new RuntimeException("Video cannot be null");
    }
}
