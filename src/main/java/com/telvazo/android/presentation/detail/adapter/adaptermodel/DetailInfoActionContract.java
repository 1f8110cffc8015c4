/*
 * Declares the actions a detail-screen info item can ask its host to perform: playback, trailer,
 * sharing, list, donation and download control. Only the download click receives arguments, naming
 * the video and its current download state and info.
 */
package com.telvazo.android.presentation.detail.adapter.adaptermodel;

import com.telvazo.android.data.repo.offline.OfflineAssetRepo;

public interface DetailInfoActionContract {
    boolean hasDonationItems();
    void shareInstagram();

    void addToList();

    void playVideo();


    void shareVideo();


    void playTrailer();


    void handleDownloadClick(String videoId, OfflineAssetRepo.DownloadState downloadState, OfflineAssetRepo.DownloadInfo info);


    void deleteVideo();


    void contributeToCreator();


    void resumeVideoDownload();

    void pauseVideoDownload();

    void downloadVideo();
}
