/*
 * Handles the detail API reply for one season or movie and queues offline-store work on the
 * repository's disk executor. A movie reply is queued whole. For other types, the episode list is
 * searched for entries whose id equals contentId, and each match is queued with the repository.
 * Failures are only logged, and seasonId appears only in log lines.
 */
package app.support;

import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.DetailSuperModel;
import com.telvazo.android.data.models.details.Episodes;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.common.ContentType;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DetailResponseCallback implements Callback<DetailSuperModel> {
    public final String seasonId;
    public final String contentId;
    public final OfflineAssetRepo offlineAssetRepo;

    public DetailResponseCallback(String seasonId, String contentId, OfflineAssetRepo offlineAssetRepo) {
        this.seasonId = seasonId;
        this.contentId = contentId;
        this.offlineAssetRepo = offlineAssetRepo;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<DetailSuperModel> call, Response<DetailSuperModel> response) {
        String type;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The body is logged before any null check, so a missing body prints as null.
        LogHub.verbose("Detail API for Season/Movie --> " + this.seasonId + "/" + this.contentId + " -->  onResponse " + response.body());
        DetailSuperModel body = response.body();
        DetailModel data = body == null ? null : body.getData();
        if (data == null) {
            type = null;
        } else {
            type = data.getType();
        }
        // The type is compared with the MOVIE name. A movie sends the whole response to
        // TaggedRunnable.
        // A null body or null data leaves the type null and falls through.
        if (Intrinsics.areEqual(type, ContentType.MOVIE.name())) {
            OfflineAssetRepo repo = this.offlineAssetRepo;
            repo.executors.diskExecutor.execute(new TaggedRunnable(5, response, repo));
            return;
        }
        // The body is read again here. A null body or null data ends the call without queuing
        // anything.
        DetailSuperModel detailBody = response.body();
        DetailModel detailData = detailBody != null ? detailBody.getData() : null;
        if (detailData != null) {
            List<Episodes> episodes = detailData.getEpisodes();
            // With no episode list there is nothing to store.
            if (episodes == null) {
                return;
            }
            String episodeId = this.contentId;
            OfflineAssetRepo offlineAssetRepo = this.offlineAssetRepo;
            // Every episode whose id matches is queued, so duplicate ids queue duplicate jobs. If
            // none match, nothing is queued.
            for (Episodes episode : episodes) {
                if (Intrinsics.areEqual(episode.getId(), episodeId)) {
                    offlineAssetRepo.executors.diskExecutor.execute(new DispatchRunnable4(5, offlineAssetRepo, episode));
                }
            }
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<DetailSuperModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        LogHub.verbose("Detail API for UIDSeason/UIDContent --> " + this.seasonId + "/" + this.contentId + " -->  onFailure " + t);
    }
}
