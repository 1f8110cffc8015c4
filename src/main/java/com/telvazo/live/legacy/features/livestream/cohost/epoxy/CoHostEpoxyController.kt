/*
 * Turns a list of CoHostState into Epoxy rows. The local user gets a CohostItemModel_, and
 * everyone else gets an OtherCoHostEpoxyModel, which also receives the ViewFinder for remote
 * video. In snaking mode, a list with more than one entry and an odd count gets an empty-userId
 * placeholder before its last entry. That placeholder renders as a clickable empty tile.
 * buildModels reads shouldBeSnaking on each build, so a change takes effect on the next build.
 */
package com.telvazo.live.legacy.features.livestream.cohost.epoxy

import app.support.CohostItemModel_
import app.support.CoHostState
import app.support.EmptyCoHostEpoxyViewModel
import app.support.HostListItem
import app.support.LogHub
import app.support.OtherCoHostEpoxyModel
import app.support.ViewFinder
import com.airbnb.epoxy.TypedEpoxyController

class CoHostEpoxyController(private val coHostViewProvider: ViewFinder) :
    TypedEpoxyController<List<CoHostState>>() {

    /**
     * A plain flag; setting it does not request a rebuild.
     */
    var shouldBeSnaking = false

    /**
     * When null, clicking the empty tile only logs.
     */
    private var doOnEmptyViewClicked: (() -> Unit)? = null

    private fun addEmpty() {
        EmptyCoHostEpoxyViewModel().also {
            // A fixed id; the snaking path inserts at most one placeholder per build.
            it.id("cohost_empty")
            it.clickListener {
                LogHub.debug("on empty view clicked $doOnEmptyViewClicked")
                // Reads the field at click time, so an action set after the tile is built still
                // applies.
                doOnEmptyViewClicked?.invoke()
            }
        }.addTo(this)
    }

    private fun addCoHost(cp: CoHostState) {
        // The self row shows no remote-view settings; only other co-hosts get showRemoteView and
        // the view provider.
        if (cp.item.isSelf()) {
            CohostItemModel_().also {
                // The id comes from the uid, so each uid must appear only once in the data.
                it.id("cohost_view_${cp.item.uid()}")
                it.hostListItem = cp.item
                it.isMicEnabled = cp.microphoneEnabled
                it.isVideoEnabled = cp.videoEnabled
            }.addTo(this)
        } else {
            OtherCoHostEpoxyModel().also {
                it.id("cohost_view_${cp.item.uid()}")
                it.item = cp.item
                it.microphoneEnabled = cp.microphoneEnabled
                it.videoEnabled = cp.videoEnabled
                it.showRemoteView = cp.showRemoteView
                it.remoteViewProvider = coHostViewProvider
            }.addTo(this)
        }
    }

    fun provideOnEmptyViewClickedAction(doOnEmptyViewClicked: (() -> Unit)?) {
        this.doOnEmptyViewClicked = doOnEmptyViewClicked
    }

    /**
     * Null data builds no models.
     */
    override fun buildModels(data: List<CoHostState>?) {
        data?.let {
            if (shouldBeSnaking.not()) {
                data.forEach { coHostState ->
                    addCoHost(coHostState)
                }
            } else {
                val coHostList = data.toMutableList()
                // Lists of zero or one entry skip the padding below.
                val hostGuestSpaceAvailable = 1

                if (coHostList.size > hostGuestSpaceAvailable) {
                    val segmentCapacity = 2
                    val maxSegments = coHostList.size / segmentCapacity
                    // Example: a size of 3 gives 3 % 2 = 1, so the list is odd; a size of 4 gives
                    // 0 and is left as is.
                    val isOddLengthDataSet = coHostList.size % segmentCapacity > 0
                    // Odd-sized lists get an empty placeholder inserted before the last entry
                    if (isOddLengthDataSet) {
                        // Inserting at size - 1 turns [A, B, C] into [A, B, placeholder, C]. The
                        // placeholder's empty userId is what the loop below checks for, and its
                        // three flags are false.
                        coHostList.add(
                            coHostList.size - 1, CoHostState(
                                item = HostListItem(
                                    userId = "",
                                    badge = "empty",
                                    displayName = "dummy",
                                    autoPlayDuration = -1
                                ), false, false, false
                            )
                        )
                    }

                    // Any entry with an empty userId, not just the inserted one, is drawn as an
                    // empty tile.
                    coHostList.forEach { coHostState ->
                        if (coHostState.item.userId().isNotEmpty()) {
                            addCoHost(coHostState)
                        } else {
                            addEmpty()
                        }
                    }

                } else {
                    // A single entry renders the same as in non-snaking mode.
                    data.forEach { coHostState ->
                        addCoHost(coHostState)
                    }
                }
            }
        }
    }
}
