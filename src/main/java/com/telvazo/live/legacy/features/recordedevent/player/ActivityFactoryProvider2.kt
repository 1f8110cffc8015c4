package com.telvazo.live.legacy.features.recordedevent.player

import app.support.ComponentHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

public class ActivityFactoryProvider2(private val fragment: Fragment) :
        Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // ComponentHelper is called again on every invoke, and nothing is cached here. The string
    // argument is a fixed literal.
    return ComponentHelper.getViewModelFactory(fragment,
            "requireActivity().defaultViewModelProviderFactory")
  }
}
