/*
 * Extends the Cast UI media controller so that tapping the closed-caption control opens a dialog
 * listing the receiver media's text tracks plus a "none" row. Each tap inflates a fresh layout and
 * builds a new DialogCard and adapter from the media info and active track ids held by
 * remoteMediaClient. Choosing a row calls applyCaptionSelection, which sets the receiver's active
 * tracks and stores the chosen language or "off" in shared preferences.
 */
package com.telvazo.android.presentation.video.cast.ui

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.BookshelfAdapter2
import app.support.CaptionSelection
import app.support.CaptionsModel
import app.support.ListItem
import app.support.LogHub
import app.support.ListUtils
import app.support.SharedPrefsUtils
import com.obvaria.asphalt.dialog.DialogCard
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils

class CastCaptionsController(var activity: AppCompatActivity) :
        UIMediaController(activity) {

    /**
     * Replaced on every caption click, and reading it before the first click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var captionsDialog: DialogCard
    var bookshelfUtils: BookshelfUtils = BookshelfUtils(activity)
    private val sharedPrefsUtils = SharedPrefsUtils(activity)


    override fun onClosedCaptionClicked(view: View) {

        val dialogItemView =
                LayoutInflater.from(activity)
                        .inflate(
                                R.layout.layout_cast_session_select_captions_dialog,
                                null
                        )


        // Fails immediately with the resource name if the inflated layout lacks the list.
        val recyclerView = dialogItemView.findViewById<RecyclerView>(R.id.list_subtitles)
                ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + dialogItemView.resources.getResourceName(R.id.list_subtitles)
                )

        captionsDialog = DialogCard(activity, dialogItemView)

        val adapter = BookshelfAdapter2(bookshelfUtils)

        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            setHasFixedSize(true)
        }

        // Both !! throw NullPointerException when there is no remote client or no loaded media
        // info.
        val mediaInfo: MediaInfo = remoteMediaClient!!.mediaInfo!!

        // May be null when no media status is available, and it is passed unchanged to every row.
        val activeTracks: LongArray? = remoteMediaClient!!.mediaStatus?.activeTrackIds

        val list = mutableListOf<ListItem>()

        // Only text tracks become rows, so audio and video tracks are skipped, and null
        // mediaTracks leaves just the "none" row.
        mediaInfo.mediaTracks?.forEach {
            if (it.type == MediaTrack.TYPE_TEXT) {

                LogHub.verbose("id: ${it.id} name:${it.name} language:${it.language} type:${it.type}")

                // The row's preference uses the track language, so a track with a null language is
                // stored as an empty string.
                list.add(
                        CaptionsModel.create(
                                it.language,
                                null,
                                it.id,
                                activeTracks,
                                activity.getString(R.string.none)
                        ) { _, id ->
                            applyCaptionSelection(id, preference = CaptionSelection.Track(it.language ?: ""))
                        }
                )
            }
        }

        // The "none" row is appended last with id -1, which applyCaptionSelection treats as
        // switching captions off.
        list.add(
                CaptionsModel.create(
                        null,
                        activity.getString(R.string.none),
                        -1L, activeTracks,
                        activity.getString(R.string.none)
                ) { _, id ->
                    applyCaptionSelection(id, preference = CaptionSelection.Off)
                }
        )

        adapter.registerFactories(ListUtils.createRenderers(list))

        adapter.setItems(list)

        captionsDialog.show()
    }


    private fun applyCaptionSelection(trackId: Long, preference: CaptionSelection) {

        LogHub.verbose("selected media track: $trackId")


        // For example, picking track id 3 makes track 3 the only active track, replacing any
        // others.
        if (trackId != -1L) {
            remoteMediaClient!!.setActiveMediaTracks(longArrayOf(trackId))
            sharedPrefsUtils.putString("prefered_closed_captions", when (preference) {
                CaptionSelection.Off -> "off"
                is CaptionSelection.Track -> preference.language
                // Neither row type built in this class passes Unset, but if it arrives the key is
                // set to an empty string.
                CaptionSelection.Unset -> ""
            })
        } else {
            // The "off" preference is written first, then an empty array deactivates every track
            // on the receiver.
            sharedPrefsUtils.putString("prefered_closed_captions", "off")
            remoteMediaClient!!.setActiveMediaTracks(LongArray(0))
        }
    }


}
