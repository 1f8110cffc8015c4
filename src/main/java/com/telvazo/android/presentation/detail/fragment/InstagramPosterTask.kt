/*
 * Fetches the poster URL through Glide as a file; get() blocks until it is done, so call it off
 * the main thread.
 */
package com.telvazo.android.presentation.detail.fragment

import com.bumptech.glide.Glide
import java.io.File

internal class InstagramPosterTask(
    private val fragment: GoPlayDetailsFragment2,
    private val posterUrl: String
) : () -> File {

    override fun invoke(): File {
        return Glide.with(fragment).asFile().load(posterUrl).submit().get()
    }
}
