/*
 * Replaces the Cast closed-caption button with a dialog that lists the receiver's text tracks plus
 * an entry that turns captions off. showCaptionsDialog inflates the layout, wraps it in a
 * DialogCard and fills a RecyclerView through ItemAdapter. The items come from buildCaptionModels,
 * which receives the currently active track ids. Tapping an entry calls selectCaptionTrack, which
 * changes the receiver's active tracks and saves the choice to CaptionPreferences, and then the
 * dialog is dismissed.
 */
package com.telvazo.android.presentation.video.cast.ui

import adb.CaptionModel
import adb.CaptionSelection
import adb.CaptionPreferences
import adb.DownloadItem
import adb.ItemAdapter
import app.support.LogHub
import adb.RendererFactory
import app.support.SharedPrefsUtils

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvaria.asphalt.dialog.DialogCard
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils

class GoPlayCastUIMediaController(
    private val activity: AppCompatActivity
) : UIMediaController(activity) {

    /**
     * Reassigned on each dialog opening, so the click handlers dismiss the most recently shown
     * card.
     */
    private lateinit var dialogCard: DialogCard
    private val bookshelfUtils = BookshelfUtils(activity)
    private val sharedPrefsUtils = SharedPrefsUtils(activity)

    fun buildCaptionModels(
        mediaInfo: MediaInfo,
        activeTracks: LongArray
    ): MutableList<DownloadItem> {
        val models = mutableListOf<DownloadItem>()
        // A null track list counts as empty, leaving only the off entry.
        for (track in mediaInfo.mediaTracks.orEmpty()) {
            // Only text tracks become entries, and audio and video tracks are skipped.
            if (track.type == MediaTrack.TYPE_TEXT) {
                LogHub.log(
                    "id: ${track.id} name:" + "${track.name} language:" + "${track.language} type:${track.type}"
                )

                models.add(
                    CaptionModel.factory.create(
                        title = track.language,
                        desc = null,
                        trackId = track.id,
                        activeTracks = activeTracks,
                        language = activity.getString(R.string.none)
                    ) { _, item ->
                        item?.also {
                            // Runs only for a non-null clicked item, so a null item just dismisses
                            // the dialog without changing tracks.
                            selectCaptionTrack(track.id, CaptionSelection.Subtitle(item))
                        }
                        dialogCard.dismiss()
                    }
                )
            }
        }
        // Entry that turns captions off
        models.add(
            CaptionModel.factory.create(
                title = null,
                desc = activity.getString(R.string.none),
                trackId = -1L,
                activeTracks = activeTracks,
                language = activity.getString(R.string.none)
            ) { _,
                _ ->
                selectCaptionTrack(-1, CaptionSelection.Off)
                dialogCard.dismiss()
            }
        )
        // The list holds the text tracks in media order, with the off entry last.
        return models
    }

    fun showCaptionsDialog() {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.layout_cast_session_select_captions_dialog, null)
        dialogCard = DialogCard(activity, view)
        with(
            ItemAdapter(bookshelfUtils)
        ) itemAdapter@{
            val list = view.findViewById<RecyclerView>(R.id.list_subtitles)
            with(list) {
                layoutManager = LinearLayoutManager(context)
                adapter = this@itemAdapter
                setHasFixedSize(true)
            }
            val mediaInfo = remoteMediaClient.mediaInfo
            // Null active ids become an empty array, so no entry is passed any active id.
            val activeTracks = remoteMediaClient.mediaStatus.activeTrackIds ?: longArrayOf()
            val models =
                this@GoPlayCastUIMediaController.buildCaptionModels(mediaInfo, activeTracks)
            // Renderers are built from the same list before it is set as the items.
            setRenderers(RendererFactory.create(models))
            setItems(models)
        }
        dialogCard.show()
    }

    private fun selectCaptionTrack(trackId: Long, selection: CaptionSelection) {
        LogHub.log("selected media track: $trackId")
        // -1 is the off sentinel, the same value the off entry passes.
        if (trackId != -1.toLong()) {
            // The preference is written as soon as the request is sent, not when the receiver
            // confirms it.
            remoteMediaClient.setActiveMediaTracks(longArrayOf(trackId)).also {
                CaptionPreferences(sharedPrefsUtils).write(selection)
            }
        } else {
            // This branch always stores Off, whatever selection was passed in.
            CaptionPreferences(sharedPrefsUtils).write(CaptionSelection.Off)
            remoteMediaClient.setActiveMediaTracks(longArrayOf())
        }
    }

    /**
     * Every click opens a new dialog built from the current media info and status.
     */
    override fun onClosedCaptionClicked(v: View?) {
        showCaptionsDialog()
    }
}
