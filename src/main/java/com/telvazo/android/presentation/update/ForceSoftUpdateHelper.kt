/*
 * Drives an update prompt card held in a view binding, wiring its update and skip buttons once at
 * construction while the host supplies behaviour through two optional callbacks. The update click
 * builds a view intent from playStoreUrl at click time and passes it to intentCallback before
 * dismissing. setUpdateType records the type and, for "soft" or "force", sets skip visibility and
 * the illustration shown in imageView.
 */
package com.telvazo.android.presentation.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.support.LayoutUpdateBinding
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.illustration.IllustrationManager

class ForceSoftUpdateHelper(val binding: LayoutUpdateBinding) {

    /**
     * Both callbacks start null, so clicks do nothing until the host assigns them.
     */
    var intentCallback: ((Intent) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    private val context: Context = binding.root.context

    var updateMessage = ""
    var currentUpdateType = ""
    /**
     * Read only when the update button is clicked, so it can be set any time before that.
     */
    var playStoreUrl = ""

    init {
        // The update button opens the store page, then closes the card like the skip button.
        binding.btnUpdate.setOnClickListener {
            intentCallback?.invoke(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)))
            dismissCallback?.invoke()
        }

        binding.btnSkip.setOnClickListener {
            dismissCallback?.invoke()
        }
    }

    /**
     * Any value other than "soft" or "force" is stored but leaves the views unchanged.
     */
    fun setUpdateType(updateType: String) {
        this.currentUpdateType = updateType
        if (updateType == "soft") {
            binding.apply {
                btnSkip.visibility = View.VISIBLE
                IllustrationManager.getIllustrationDrawable(
                    context,
                    Illustration.PLAY_SPOT_HERO_MUST_BE_NEW
                ) {
                    imageView.setImageDrawable(it)
                }
            }
        } else if (updateType == "force") {
            binding.apply {
                // With skip gone, the update button is the only control on the card that dismisses
                // it.
                btnSkip.visibility = View.GONE
                IllustrationManager.getIllustrationDrawable(
                    context,
                    Illustration.PLAY_SPOT_HERO_GOPLAY_LOGIN
                ) {
                    imageView.setImageDrawable(it)
                }
            }
        }
    }
}
