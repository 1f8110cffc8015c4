/*
 * Reacts to the episode list by mapping the episodes into the shared modelList and the fragment's
 * adapter, and by registering each episode's asset with the offline view model. This happens only
 * once the view model's episodes() pair first arrives non-null. That first pair also fixes the
 * content uid and similar list passed to runObserveContentType, which reruns whenever contentType
 * or mediaDetail change. All observers are bound to the fragment's view lifecycle.
 * runObserveSimilars is called after every list, whether or not the list is empty.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.EpisodeItem
import adb.EpisodeMapper
import app.support.LogHub
import adb.RendererFactory
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.telvazo.android.R
import com.telvazo.android.data.models.details.AssetDetail
import com.telvazo.android.data.models.details.MediaDetail
import com.telvazo.android.data.models.video.WatchDetail

/**
 * modelList is shared with the adapter, and episode items are appended to it, so any items already
 * in it stay ahead of the episodes.
 */
class EpisodeListObserver(private val fragment: GoPlayDetailsFragment, val modelList: MutableList<Any>) :
    Observer<List<EpisodeItem>> {
    override fun onChanged(list: List<EpisodeItem>) {
        // An empty list skips all of this, and only the runObserveSimilars call at the end runs.
        if (list.isNotEmpty()) {
            LogHub.log("Episode list received episode count : ${list.size}")

            // Each non-empty list registers another episodes() observer. The similarsReceived
            // check below keeps the mapping and adapter work to a single run.
            fragment.mViewModel.episodes().observe(fragment.viewLifecycleOwner, object : Observer<Pair<List<WatchDetail>, Map<String, WatchDetail>>?> {
                override fun onChanged(pair: Pair<List<WatchDetail>, Map<String, WatchDetail>>?) {
                    if (pair != null) {
                        // compareAndSet lets only the first caller that finds the flag false go
                        // on, so later pairs and repeat registrations do nothing while the flag
                        // stays true.
                        if (fragment.similarsReceived.compareAndSet(false, true)) {
                            val similarList = pair.first
                            // The content uid defaults to the first episode's asset id, e.g. "a",
                            // and becomes the first similar item's uid, e.g. "s", when the similar
                            // list is non-empty.
                            var contentUid = list[0].asset.id
                            if (similarList.isNotEmpty()) {
                                contentUid = similarList[0].uid
                            }
                            // hide play_text progress bar
                            val loaderPlayText = fragment.requireView().findViewById<ProgressBar>(R.id.pb_play_text)
                            loaderPlayText.visibility = View.GONE
                            fragment.mViewModel.contentType().observe(fragment.viewLifecycleOwner, object : Observer<String> {
                                // This holds the current mediaDetail observer so each new
                                // contentType can remove it first. Otherwise every contentType
                                // change would stack one more observer, and runObserveContentType
                                // would fire once per stacked observer.
                                private var mediaObserver: Observer<MediaDetail>? = null

                                override fun onChanged(contentType: String) {
                                    mediaObserver?.let { fragment.mViewModel.mediaDetail().removeObserver(it) }
                                    fragment.mViewModel.mediaDetail().observe(fragment.viewLifecycleOwner, object : Observer<MediaDetail> {
                                        override fun onChanged(mediaDetail: MediaDetail) {
                                            // contentUid and similarList are fixed from the first
                                            // pair, while contentType and mediaDetail take their
                                            // latest values.
                                            fragment.runObserveContentType(contentType, contentUid, similarList, mediaDetail)
                                        }

                                    }.also { mediaObserver = it })
                                }

                            })
                            // The mapped episodes depend on the fragment's networkUtils, and they
                            // are added after any items already in modelList.
                            val episodeDetails = EpisodeMapper.map(list, fragment.networkUtils)
                            modelList.addAll(episodeDetails)
                            // Renderers are built from the full modelList before the items are
                            // set, so every item type has a renderer when the adapter receives it.
                            fragment.infoAdapter.setRenderers(RendererFactory.renderersFor(modelList))
                            fragment.infoAdapter.setItems(modelList)
                            // add assets in view model for download
                            for (episode in list) {
                                // Every received episode is offered to the offline view model, so
                                // it can later be downloaded.
                                fragment.mOfflineViewModel.addAsset(AssetDetail.from(episode.asset))
                            }
                        }
                    }

                }

            })
            // Episodes whose asset id is null are dropped before the uids are handed to the view
            // model. This runs for every non-empty list, even before any episodes() pair arrives.
            fragment.mViewModel.setEpisodeUids(list.filter { episodeItem -> episodeItem.asset.id != null }.map { episodeItem -> episodeItem.asset.id})
        }
        // Runs even for an empty list, so similars are still requested when there are no episodes.
        fragment.runObserveSimilars()
    }
}
