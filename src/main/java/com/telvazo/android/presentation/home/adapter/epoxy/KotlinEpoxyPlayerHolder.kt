/*
 * Lets an Epoxy holder declare view properties with `by bind(id)`: bindView stores the item view,
 * and each property's ViewLazy looks up its view by ID on first read and then caches it. bindView
 * must run before any bound property is read, or the lateinit view throws.
 */
package com.telvazo.android.presentation.home.adapter.epoxy

import com.airbnb.epoxy.EpoxyHolder
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyPlayerHolder : EpoxyHolder() {

    private lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    /**
     * A missing ID fails loudly with the property name instead of returning null.
     */
    fun <V : View> bind(id: Int): ReadOnlyProperty<KotlinEpoxyPlayerHolder, V> =
        ViewLazy() { holder, prop ->
            holder.view.findViewById<V>(id)
                ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
        }

    class ViewLazy<V>(
        private val initializer: (KotlinEpoxyPlayerHolder, KProperty<*>) -> V

    ) : ReadOnlyProperty<KotlinEpoxyPlayerHolder, V> {

        private object Uninitialized

        private var value: Any? = Uninitialized

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: KotlinEpoxyPlayerHolder, property: KProperty<*>): V {
            // Once cached, the value is not looked up again, even if bindView later stores a
            // different view.
            if (value == Uninitialized) {
                value = thisRef.let { initializer(it, property) }
            }
            return value as V
        }
    }

}
