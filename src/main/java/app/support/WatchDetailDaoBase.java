/*
 * Declares watch_detail reads and writes as abstract methods: lookups by a uid list, observed
 * reads of one uid, an insert and a full delete.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.video.WatchDetail;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO of the watch_detail table (implemented by WatchDetailDao).
 */
public abstract class WatchDetailDaoBase {
    public abstract WatchDetail findFirstByUids(List<String> uids);

    /**
     * LiveData and the Flow below can emit new values as the row changes, unlike the one-shot
     * lookups.
     */
    public abstract LiveData<WatchDetail> observeByUid(String uid);

    public abstract Flow<WatchDetail> flowByUid(String uid);

    public abstract ArrayList<WatchDetail> findAllByUids(List uids);

    public abstract void insert(WatchDetail watchDetail);

    public abstract void deleteAll();
}
