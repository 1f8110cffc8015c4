package com.telvazo.live.legacy.features.recordedevent.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

public class ActivityFactoryProvider2(private val fragment: Fragment) :
        Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Read again from the hosting activity on every invoke; nothing is cached here.
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
