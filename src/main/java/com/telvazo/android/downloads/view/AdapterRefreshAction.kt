package com.telvazo.android.downloads.view

/**
 * Refreshes the downloads adapter when invoked.
 */
internal class AdapterRefreshAction(private val fragment: HomeDownloadsFragment2) : () -> Unit {

    /**
     * Does nothing while the fragment's adapter is still null.
     */
    override fun invoke() {
        fragment.downloadsAdapter?.notifyDataSetChanged()
    }
}
