/*
 * Runs one of two offline-download jobs against an OfflineAssetRepo, chosen by taskType. Type 0
 * walks the queued video downloads. Each video with no stored download info goes to the disk
 * executor as a TaggedRunnable. Each stored entry without a user id either goes to the network
 * executor as a TaskDispatcher or, when no profile exists yet, causes a type 1 task to be queued.
 * Any other type loads the profile settings LiveData into repo.profile and observes it with the
 * repo's callback.
 */
package app.support;

import app.support.Intrinsics;

import androidx.lifecycle.LiveData;

import com.brightcove.player.model.Video;
import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

import java.util.List;

public final class OfflineAssetSyncTask implements Runnable {

	/**
	 * 0 selects the download scan; any other value, such as the 1 used below, selects the profile
	 * observer.
	 */
	public final int taskType;
	public final OfflineAssetRepo repo;

	public OfflineAssetSyncTask(OfflineAssetRepo repo, int n) {
		this.taskType = n;
		this.repo = repo;
	}

	@Override
	public final void run() {
		switch (this.taskType) {
			case 0:
				OfflineAssetRepo repo = this.repo;
				Intrinsics.checkNotNullParameter(repo, "this$0");
				List<Video> downloadedVideos = repo.catalog.findAllQueuedVideoDownload();
				Intrinsics.checkNotNullExpressionValue(downloadedVideos, "catalog.findAllQueuedVideoDownload()");
				// n counts iterations from 0, so get(n) returns the same Video as the loop
				// variable. The negative check ends the walk through throwIndexOverflow if the
				// count wraps past Integer.MAX_VALUE.
				int n = 0;
				for (Object object : downloadedVideos) {
					int n3;
					if (n < 0) {
						kotlin.collections.CollectionsKt.throwIndexOverflow();
						throw null;
					}
					Video video = (Video) object;
					DownloadInfoDao downloadInfoDao = repo.database.downloadInfoDao();
					n3 = n + 1;
					String string = downloadedVideos.get(n).getId();
					Intrinsics.checkNotNullExpressionValue(string, "downloadedVideos[index].id");
					List<DownloadInfoModel> downloadInfoList = downloadInfoDao.getByVideoId(string);
					if (downloadInfoList.isEmpty()) {
						repo.executors.diskExecutor.execute(new TaggedRunnable(4, repo, video));
					} else {
						// attach the current profile to downloads saved without a user id
						for (DownloadInfoModel info : downloadInfoList) {
							if (info.getUserId() != null) {
								continue;
							}
							// The profile is read again for each entry without a user id. When it
							// is missing, one type 1 task is queued per such entry and the entry
							// is skipped.
							ProfileModel profile = repo.database.profileDao().getProfile();
							if (profile == null) {
								repo.executors.diskExecutor.execute(new OfflineAssetSyncTask(repo, 1));
								continue;
							}
							StringBuilder startStringBuilder = AppUtils2.startStringBuilder("adding user id :");
							startStringBuilder.append(profile.getCustomerId());
							startStringBuilder.append(" to ");
							startStringBuilder.append(info.getTitle());
							String string3 = startStringBuilder.toString();
							LogHub.log(string3);
							repo.executors.networkExecutor.execute(new TaskDispatcher(6, repo, info));
						}
					}
					n = n3;
				}
				break;
			default:
				OfflineAssetRepo repo2 = this.repo;
				Intrinsics.checkNotNullParameter(repo2, "this$0");
				LiveData<ProfileModel> profile = repo2.database.profileDao().getSettings();
				repo2.profile = profile;
				if (profile != null) {
					// observeForever keeps the callback attached until it is removed, independent
					// of any lifecycle owner.
					profile.observeForever(repo2.getObserverCallback());
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("profile");
					throw null;
				}
		}
	}
}
