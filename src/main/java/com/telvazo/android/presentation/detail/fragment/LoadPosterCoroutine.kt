/*
 * Fetches the poster at the action's posterUrl through Glide as a File at its original size. get()
 * blocks the calling thread until Glide returns the file or throws.
 */
package com.telvazo.android.presentation.detail.fragment

import com.bumptech.glide.Glide
import java.io.File

class LoadPosterCoroutine(private val action: ShareInstagramAction) {
    suspend operator fun invoke(): File {
        return Glide.with(action.fragment)
            .asFile()
            .also { it.load(action.posterUrl.element) }
            // Int.MIN_VALUE keeps the original image size
            .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            .get()
    }
}
