package com.telvazo.common.interfaces

import android.view.ViewGroup

/** An activity that hosts dialog cards: gives the view group they are shown in. */
interface ActivityDialogContainerRetriever {
    fun getDialogContainer(isNoOverlap: Boolean): ViewGroup

    /** The view group that banner cards are shown in; null when the activity has none. */
    fun getBannerContainer(): ViewGroup? = null
}
