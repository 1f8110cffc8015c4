/*
 * Each invoke reruns the owner producer. If the owner offers a default factory, that factory is
 * returned. A null or non-matching owner makes the safe cast yield null, so the fragment's default
 * factory is used.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

public class OwnerFactoryProvider6(private val ownerProducer: Function0<*>,
        private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
        Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return (ownerProducer.invoke() as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?:
            fragment.defaultViewModelProviderFactory
  }
}
