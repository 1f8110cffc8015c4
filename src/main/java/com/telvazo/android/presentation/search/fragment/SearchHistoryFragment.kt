/*
 * Shows the search history as centered chips and passes a chosen entry on to the screen that owns
 * search. onCreate gets the view model from either the hosting SearchActivity or the grandparent
 * fragment, so the history data and eventsFlow are shared with that owner. History LiveData feeds
 * the Epoxy controller, and onCreateView attaches the controller's adapter to the recycler. When
 * the controller's callback reports true, the controller's selectedItem is logged and emitted on
 * eventsFlow. The clear-history text calls clearAll on the same view model.
 */
package com.telvazo.android.presentation.search.fragment

import app.support.AnalyticsEvent16
import app.support.BaseFragment
import app.support.MenuConfig
import app.support.SearchHistoryFragmentBinding
import app.support.SearchHistoryViewModel
import app.support.UnitValue
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.keyboard.hideKeyboard
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.presentation.search.activity.SearchActivity
import com.telvazo.android.presentation.search.epoxy.SearchHistoryItemEpoxyController
import kotlinx.coroutines.launch

class SearchHistoryFragment : BaseFragment( ) {
    lateinit var mViewModel: SearchHistoryViewModel
   var rootLayout: ConstraintLayout? = null
    lateinit var searchHistoryFragmentBinding: SearchHistoryFragmentBinding
    lateinit var searchHistoryItemEpoxyController: SearchHistoryItemEpoxyController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The owner decides the view model's scope: inside SearchActivity it lives as long as the
        // activity, otherwise as long as the parent's parent fragment.
        if (requireActivity() is SearchActivity){
            mViewModel = ViewModelProvider(requireActivity(), SearchHistoryViewModel.SearchViewModelFactory(GoPlay.instance.sharedPrefsUtils)).get(SearchHistoryViewModel::class.java)
        }else {
            // requireParentFragment throws IllegalStateException when a level has no parent
            // fragment, so outside SearchActivity this fragment must be nested two fragments deep.
            mViewModel = ViewModelProvider(requireParentFragment().requireParentFragment(), SearchHistoryViewModel.SearchViewModelFactory(GoPlay.instance.sharedPrefsUtils)).get(SearchHistoryViewModel::class.java)
        }

       // The callback gets a Boolean, and only true triggers the work below; either way it returns
       // UnitValue.instance.
       searchHistoryItemEpoxyController= SearchHistoryItemEpoxyController{
           if (it) {
               val activity = requireActivity()
               hideKeyboard(activity)
               // emit is a suspend call, so it runs in lifecycleScope, which is cancelled when the
               // fragment is destroyed. selectedItem is read inside the coroutine, and if it is
               // null nothing is logged or emitted.
               lifecycleScope.launch {
                   searchHistoryItemEpoxyController.selectedItem?.let {
                        logEvent(AnalyticsEvent16(it))
                        mViewModel.eventsFlow.emit(it)
                   }
               }
           }
           UnitValue.instance
       }
        // The observer uses the fragment, not its view, as lifecycle owner, so the controller
        // keeps getting data even while the cached view is detached.
        mViewModel.historyLiveData.observe(this, Observer {
            searchHistoryItemEpoxyController.setData(it)
        })

    }

 override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

     // The view is built once and reused on later calls
     if (rootLayout == null){
         // Inflated without a parent, so the root's layout params are not resolved against the
         // container.
         val nView = inflater.inflate(R.layout.fragment_search_history, null)
         val searchHistoryRecycler = nView.findViewById<RecyclerView>(R.id.recycler_search_history)
             ?: throw NullPointerException("Missing required view with ID: " + nView.resources.getResourceName(R.id.recycler_search_history))
         val emptyPlaceholder =
             nView.findViewById<AlohaTextView>(R.id.search_history_empty_text)
                 ?: throw NullPointerException("Missing required view with ID: " + nView.resources.getResourceName(R.id.search_history_empty_text))
         val clearHistory = nView.findViewById<TextView>(R.id.titleClearHistory)
             ?: throw NullPointerException("Missing required view with ID: " + nView.resources.getResourceName(R.id.titleClearHistory))
         val title = nView.findViewById<TextView>(R.id.titleSearchHistory)
             ?: throw NullPointerException("Missing required view with ID: " + nView.resources.getResourceName(R.id.titleSearchHistory))

         // Throws ClassCastException if the layout root is not a ConstraintLayout.
         val rootConstraintLayout =  nView as ConstraintLayout
         searchHistoryFragmentBinding =  SearchHistoryFragmentBinding(
             rootConstraintLayout,
             searchHistoryRecycler,
             emptyPlaceholder,
             clearHistory,
         )
         rootLayout = searchHistoryFragmentBinding.root
         // Chips flow in horizontal, centered rows, and the layout manager's own scrolling is
         // turned off.
         val layoutManager = ChipsLayoutManager.newBuilder(context)
             .setOrientation(ChipsLayoutManager.HORIZONTAL)
             .setChildGravity(Gravity.CENTER)
             .setScrollingEnabled(false)
             .setRowStrategy(1)
             .setGravityResolver { Gravity.CENTER }
             .build()


         searchHistoryFragmentBinding.recycler.apply {
             setNestedScrollingEnabled(true)
             this.layoutManager=layoutManager
             adapter = searchHistoryItemEpoxyController.adapter
             setPadding(0, 0, 0, 0)
         }
     }
// This runs on every onCreateView, including when the cached view is reused; setOnClickListener
// replaces the previous listener, so only one stays active.
searchHistoryFragmentBinding.clearHistory.setOnClickListener{
mViewModel.clearAll()
}
        return rootLayout
    }

    override fun setupToolbar(): MenuConfig {
      return MenuConfig.Builder().apply { menuResId = -1 }.build()
    }

}
