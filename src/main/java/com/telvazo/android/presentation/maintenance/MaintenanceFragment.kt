/*
 * Shows a maintenance screen whose title, description and button text come from the fragment
 * arguments. When the hosting activity was started from search, a custom back callback finishes
 * the activity if nothing lies behind this screen, and otherwise pops the navigation back stack.
 * In every other case the default back behaviour applies. Button clicks go to a listener that
 * other code may assign.
 */
package com.telvazo.android.presentation.maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.activity.OnBackPressedCallback as BackPressedCallback
import app.support.FragmentMaintenanceBinding
import app.support.ViewFinder2 as ViewFinder
import app.support.hide
import app.support.visible

class MaintenanceFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentMaintenanceBinding
    private var title: String? = null
    private var description: String? = null
    private var ctaText: String? = null
    var ctaClickListener: (() -> Unit)? = null
    private var isFromSearch = false

    private val backPressedCallback = object : BackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Opened from search with nothing behind it in the back stack: close the activity
            val mainNavController = isFromSearch && ViewFinder.findNavController(this@MaintenanceFragment).previousBackStackEntry == null

            if (mainNavController) {
                requireActivity().finish()
            } else {
                NavHostFragment.findNavController(this@MaintenanceFragment).popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMaintenanceBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        val args = arguments

        val intent = requireActivity().intent
        isFromSearch = intent.getBooleanExtra("KEY_IS_FROM_SEARCH_ACTIVITY", false)
        // The callback is enabled only for search launches, so its else branch runs only when the
        // back stack has an earlier entry.
        backPressedCallback.isEnabled = isFromSearch

        // Without arguments the fields stay null, which gives empty labels and a hidden button.
        if (args != null) {
            title = args.getString("title").orEmpty()
            description = args.getString("desc").orEmpty()
            ctaText = args.getString("cta").orEmpty()
        }

        with(binding) {
            titleView.text = title
            descriptionView.text = description
            if (ctaText.isNullOrEmpty()) {
                btnMaintenance.hide()
            } else {
                btnMaintenance.visible()
            }
            btnMaintenance.text = ctaText.toString()
            // The listener is read at click time, so it can be assigned after the view is built.
            btnMaintenance.setOnClickListener { ctaClickListener?.invoke() }
        }
    }
}
