/*
 * Runnable that carries a type and four untyped slots and uses them for one of two deferred jobs.
 * Type 0 reports a load start to a media source listener, taking the window index and period id
 * from the event dispatcher in the first slot. Any other type reads the slots as content type,
 * offline asset repository and two uids. It then enqueues an asset-details request whose callback
 * gets both uids and the repository.
 */
package app.support;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.telvazo.android.data.models.details.DetailSuperModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.data.repo.offline.api.OfflineAPIService;
import com.telvazo.common.ContentType;

import retrofit2.Call;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                ((MediaSourceEventListener) this.second).onLoadStarted(dispatcher.windowIndex, dispatcher.mediaPeriodId, (LoadEventInfo) this.third, (MediaLoadData) this.fourth);
                return;
            default:
                // Slot order here is content type, repository, uid, alternative uid; the fourth is
                // not checked because a null alternative uid is handled below.
                String contentType = (String) this.first;
                OfflineAssetRepo repo = (OfflineAssetRepo) this.second;
                String uid = (String) this.third;
                String altUid = (String) this.fourth;
                Intrinsics.checkNotNullParameter(contentType, "$contentType");
                Intrinsics.checkNotNullParameter(repo, "this$0");
                Intrinsics.checkNotNullParameter(uid, "$uidContent");
                // Movies are looked up by their own uid, anything else by the alternative uid if present.
                Call<DetailSuperModel> call = null;
                if (Intrinsics.areEqual(contentType, ContentType.MOVIE.name())) {
                    call = repo.retrofit.create(OfflineAPIService.class).getAssetDetails(uid);
                } else if (altUid != null) {
                    call = repo.retrofit.create(OfflineAPIService.class).getAssetDetails(altUid);
                }
                // A non-movie with no alternative uid makes no request at all.
                if (call != null) {
                    call.enqueue(new DetailResponseCallback(altUid, uid, repo));
                    return;
                }
                return;
        }
    }

    /**
     * The type comes last, after the four slots whose meaning it selects.
     */
    public DispatchTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
