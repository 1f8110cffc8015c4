/*
 * Merges the host list with per-uid flag pairs and the screen-sharing uid set into one CoHostState
 * per host, or returns an empty list when co-hosting is off.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.CoHostState
import app.support.HostListItem
import app.support.LogHub

private fun combinedCoHostFlow(
    hostList: List<HostListItem>,
    map: Map<Int, Pair<Boolean, Boolean>>,
    isCoHostEnable: Boolean,
    isScreenShared: Set<Int>,
): List<CoHostState> {
    if (!isCoHostEnable) return emptyList()
    return hostList.map { host ->
        val data = map[host.uid()]
        val isScreenSharingEnable = host.uid() in isScreenShared
        LogHub.debug("host_list_update ${host.uid()} = $data")
        CoHostState(
            host,
            data?.first ?: false,
            data?.second ?: false,
            isScreenSharingEnable
        )
    }
}
