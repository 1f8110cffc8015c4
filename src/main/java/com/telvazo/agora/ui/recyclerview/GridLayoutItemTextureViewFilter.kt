/*
 * Supplies a predicate that accepts only TextureView instances.
 */
package com.telvazo.agora.ui.recyclerview

import android.view.TextureView

object GridLayoutItemTextureViewFilter : (Any?) -> Boolean {

    override fun invoke(view: Any?): Boolean {
        return view is TextureView
    }

}
