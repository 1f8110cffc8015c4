/*
 * Declares the download-record operations: single and list lookups by user id, uid and video id,
 * an observable lookup, and insert, update and delete.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.download.DownloadInfoModel;

import java.util.ArrayList;

/**
 * Room DAO of the download_info table (implemented by DownloadInfoDaoImpl).
 */
public abstract class DownloadInfoDao {
    public abstract void delete(DownloadInfoModel downloadInfoModel);

    public abstract ArrayList getDownloadsByUserId(String userId);

    public abstract DownloadInfoModel getByUidAndUserId(String uid, String userId);

    public abstract DownloadInfoModel getByVideoIdAndUserId(String videoId, String userId);

    /**
     * Returns a video's records across all users as a raw ArrayList; DownloadCompleteTask and
     * DownloadFailureTask cast it to DownloadInfoModel elements.
     */
    public abstract ArrayList getByVideoId(String videoId);

    /**
     * Returns raw LiveData, so observers see the record for a uid and user as it changes.
     */
    public abstract LiveData observeByUidAndUserId(String uid, String userId);

    public abstract void insert(DownloadInfoModel downloadInfoModel);

    public abstract void update(DownloadInfoModel downloadInfoModel);
}
