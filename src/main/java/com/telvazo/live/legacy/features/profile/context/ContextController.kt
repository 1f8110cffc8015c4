/*
 * Builds one Epoxy model for each context item, using the item's hash code as its id, and sends
 * clicks to a listener that can be replaced.
 */
package com.telvazo.live.legacy.features.profile.context

import app.support.ContextItemEpoxyViewModel
import app.support.UnitValue
import com.airbnb.epoxy.TypedEpoxyController

class ContextController : TypedEpoxyController<List<ContextItem>>() {
    var contextItemClickListener: ((ContextItem) -> Unit)? = null
    override fun buildModels(data: List<ContextItem>?) {
        data?.forEach {
            ContextItemEpoxyViewModel().apply {
                id(it.hashCode())
                contextItem(it)
                contextItemClickListener { item ->
                    this@ContextController.contextItemClickListener?.invoke(item)
                    UnitValue.instance
                }
                addTo(this@ContextController)
            }
        }
    }
}
