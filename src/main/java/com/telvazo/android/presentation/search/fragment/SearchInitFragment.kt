/*
 * Builds the initial search screen, with a genres grid, a hotlinks list, most-searched keyword
 * chips and a popular-streamers carousel. onCreate resolves the shared SearchHistoryViewModel,
 * creates the four Epoxy controllers and starts the genre request. The controllers must exist
 * before onCreateView, because onCreateView binds their adapters to the recycler views. Selection
 * callbacks log analytics, push titles or keywords into the relay view model's flows, and navigate
 * by app link. Genre results toggle the list, loader and error views, while the streamers come
 * from the activity-scoped SharedViewModel2 and are mapped into PerformersOption rows.
 */
package com.telvazo.android.presentation.search.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.AnalyticsEvent16
import app.support.AnalyticsEvent8
import app.support.BaseFragment
import app.support.GenreIconMap
import app.support.GridSpacingItemDecoration
import app.support.LogHub
import app.support.MenuConfig
import app.support.Resource
import app.support.SearchHistoryViewModel
import app.support.EdgeSpacingItemDecoration
import app.support.dpToPx
import app.support.LocaleHelper
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer
import com.telvazo.android.data.models.search.Cta
import com.telvazo.android.data.models.search.GetSearchGenresResult
import com.telvazo.android.data.models.search.PerformersOption
import com.telvazo.android.databinding.FragmentSearchInitBinding
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import com.telvazo.android.presentation.search.activity.SearchActivity
import com.telvazo.android.presentation.search.epoxy.GenresItemEpoxyController
import com.telvazo.android.presentation.search.epoxy.HotlinksItemEpoxyController
import com.telvazo.android.presentation.search.epoxy.MostSearchItemEpoxyController
import com.telvazo.android.presentation.search.epoxy.PopularStreamersItemEpoxyController
import com.telvazo.android.presentation.search.viewmodel.SearchViewModel
import kotlinx.coroutines.launch

class SearchInitFragment : BaseFragment() {
    lateinit var mViewModel : SearchViewModel
    private val sharedViewModel : SharedViewModel2 by activityViewModels()
    lateinit var searchInitFragmentBinding : FragmentSearchInitBinding
    lateinit var searchQueryRelayViewModel : SearchHistoryViewModel
    private var rootLayout: ConstraintLayout? = null
    lateinit var genresItemController : GenresItemEpoxyController
    lateinit var hotlinksItemEpoxyController : HotlinksItemEpoxyController
    lateinit var mostSearchItemEpoxyController: MostSearchItemEpoxyController
    lateinit var popularStreamersItemEpoxyController: PopularStreamersItemEpoxyController
    /**
     * Read lazily, so the preference is fetched at most once per fragment instance. It defaults to
     * true when the key is absent, so the genre and hotlink sections stay hidden unless
     * "vod_sunset" is stored as false.
     */
    private val isHideVod by lazy {
        val preference = GoPlay.instance.preferences
        preference.getBoolean("vod_sunset", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The relay view model is scoped to whatever hosts the search UI, so other fragments under
        // the same owner get the same instance. Outside SearchActivity this fragment must sit two
        // fragments deep, because requireParentFragment throws IllegalStateException when there is
        // no parent.
        if (requireActivity() is SearchActivity) {
            searchQueryRelayViewModel =
                ViewModelProvider(requireActivity(), SearchHistoryViewModel.SearchViewModelFactory(GoPlay.instance.sharedPrefsUtils))[SearchHistoryViewModel::class.java]
        } else {
            searchQueryRelayViewModel =
                ViewModelProvider(requireParentFragment().requireParentFragment(), SearchHistoryViewModel.SearchViewModelFactory(GoPlay.instance.sharedPrefsUtils))[SearchHistoryViewModel::class.java]
        }
        // Scoped to this fragment only, unlike the relay view model, so genre state is not shared
        // with siblings.
        mViewModel = ViewModelProvider(this)[SearchViewModel::class.java]

        // The callback reads the controller's own selectedItem rather than a parameter, so the
        // controller must update selectedItem before invoking it. When isSelected is false,
        // nothing happens.
        genresItemController = GenresItemEpoxyController { isSelected ->
            if (isSelected) {
                genresItemController.selectedItem?.title?.let { title ->
                    logEvent(
                        AnalyticsEvent8(
                            "Explore On Demand Genres",
                            title,
                            6
                        )
                    )
                    // emit is a suspending call, so it runs in a coroutine tied to the fragment's
                    // lifecycle. The coroutine is cancelled if the fragment is destroyed before
                    // the flow accepts the title.
                    lifecycleScope.launch {
                        searchQueryRelayViewModel.errorsFlow.emit(title)
                    }
                }
                // The app link is handed to the navigation graph as a deep-link Uri, and a null
                // cta or applink skips navigation.
                genresItemController.selectedItem?.cta?.applink?.let { link ->
                    findNavController().navigate(Uri.parse(link))
                }
            }
        }
        // Hotlinks follow the same pattern as genres: log under "Hotlinks", relay the title
        // through errorsFlow, then deep-link.
        hotlinksItemEpoxyController = HotlinksItemEpoxyController { isSelected ->
            if (isSelected) {
                hotlinksItemEpoxyController.selectedItem?.title?.let { title ->
                    logEvent(
                        AnalyticsEvent8(
                            "Hotlinks",
                            title,
                            6
                        )
                    )
                    lifecycleScope.launch {
                        searchQueryRelayViewModel.errorsFlow.emit(title)
                    }
                }
                hotlinksItemEpoxyController.selectedItem?.cta?.applink?.let { link ->
                    findNavController().navigate(Uri.parse(link))
                }
            }
        }
        // Unlike genres and hotlinks, the keyword goes to eventsFlow and no navigation happens
        // here, so any follow-up depends on whoever collects that flow.
        mostSearchItemEpoxyController = MostSearchItemEpoxyController { isSelected ->
            if (isSelected) {
                mostSearchItemEpoxyController.selectedItem?.keyword?.let { keyword ->
                    logEvent(
                        AnalyticsEvent8(
                            "Most Search",
                            keyword,
                            6
                        )
                    )
                    lifecycleScope.launch {
                        searchQueryRelayViewModel.eventsFlow.emit(keyword)
                    }
                }
            }
        }
        // Streamer taps leave the navigation graph and start an ACTION_VIEW activity for the app
        // link. The weblink travels as an extra, and the call source is tagged as "search".
        popularStreamersItemEpoxyController = PopularStreamersItemEpoxyController { isSelected ->
            if (isSelected) {
                popularStreamersItemEpoxyController.selectedItem?.username?.let {
                    logEvent(AnalyticsEvent16(it, 5))
                }
                popularStreamersItemEpoxyController.selectedItem?.cta?.applink?.let { applink ->

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(applink))
                    intent.putExtra(
                        "KEY_PERFORMER_WEBLINK",
                        popularStreamersItemEpoxyController.selectedItem?.cta?.weblink
                    )
                    intent.putExtra(
                        "KEY_CALL_SOURCE",
                        "search"
                    )
                    requireContext().startActivity(intent)

                }
            }
        }
        // Loading here rather than in onCreateView means the request is made once per fragment
        // instance, not every time the view is recreated.
        loadSearchGenres()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The inflated root is cached, so a recreated view reuses it. The early return also skips
        // all recycler setup below, which keeps item decorations from being added a second time.
        if (rootLayout == null) {
            FragmentSearchInitBinding.inflate(inflater).also {
                searchInitFragmentBinding = it
                rootLayout = it.root
            }
        } else {
            return rootLayout
        }

        if (isHideVod) {
            searchInitFragmentBinding.recyclerExploreGenres.visibility = View.GONE
            searchInitFragmentBinding.tvExploreGenre.visibility = View.GONE
        } else {
            searchInitFragmentBinding.recyclerExploreGenres.apply {
                isNestedScrollingEnabled = true
                // Four genre columns with 8dp horizontal and vertical gaps from
                // GridSpacingItemDecoration.
                layoutManager =
                    GridLayoutManager(context, 4)
                adapter = genresItemController.adapter
                setPadding(0, 0, 0, 0)
                addItemDecoration(
                    GridSpacingItemDecoration(
                        dpToPx(8).toInt(),
                        dpToPx(8).toInt()
                    )
                )
            }
        }


        // Chips wrap into horizontally filled, centred rows. Scrolling is disabled so the
        // enclosing layout scrolls the content.
        ChipsLayoutManager.newBuilder(context)
            .setChildGravity(Gravity.CENTER)
            .setScrollingEnabled(false)
            .setGravityResolver {
                Gravity.CENTER
            }
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(ChipsLayoutManager.STRATEGY_FILL_VIEW)
            .build().apply chips@{
                searchInitFragmentBinding.recyclerMostSearch.apply {
                    isNestedScrollingEnabled = true
                    // Inside the inner apply, `this` is the RecyclerView, so the label is needed
                    // to reach the built ChipsLayoutManager.
                    layoutManager = this@chips

                    adapter = mostSearchItemEpoxyController.adapter
                    setPadding(0, 0, 0, 0)
                }
            }
        searchInitFragmentBinding.recyclerPopularStreamers.apply {
            isNestedScrollingEnabled = true

            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = popularStreamersItemEpoxyController.adapter
            // 10dp of side padding on the carousel, plus 12dp spacing from
            // EdgeSpacingItemDecoration.
            setPadding(
                resources.getDimensionPixelOffset(R.dimen.auth_dimen_10dp),
                0,
                resources.getDimensionPixelOffset(R.dimen.auth_dimen_10dp),
                0
            )
            addItemDecoration(
                EdgeSpacingItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.dimen_12dp),
                    resources.getDimensionPixelOffset(R.dimen.dimen_12dp)
                )
            )
        }
        // Hotlinks are hidden under the same preference as genres, but their heading has no
        // separate view to hide here.
        if (isHideVod) {
            searchInitFragmentBinding.recyclerHotlinks.visibility = View.GONE
        } else {
            searchInitFragmentBinding.recyclerHotlinks.apply {
                isNestedScrollingEnabled = true
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = hotlinksItemEpoxyController.adapter
                setPadding(0, 0, 0, 0)
            }
        }
        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData.map converts each Resource via RecommendedPerformersMapper. Observing with
        // viewLifecycleOwner drops the observer when the view is destroyed. A null mapping leaves
        // the previous carousel data in place.
        sharedViewModel.recommendationPerformers.map(RecommendedPerformersMapper()::apply).observe(viewLifecycleOwner) {
            it?.let {
                popularStreamersItemEpoxyController.setData(it)
            }

        }
    }

    fun loadSearchGenres() {
        // The `!!` requires a saved language, because a null from LocaleHelper throws
        // NullPointerException. The observer is tied to the fragment's lifecycle, not the view's.
        mViewModel.getGenres(LocaleHelper.getSavedLanguage(requireContext())!!)
            .observe(this) { result ->
                LogHub.debug("genre result $result")
                // Empty hides the list and shows the loader. Failed hides both and shows the error
                // view. Success fills the section titles and controllers, then shows the list.
                when (result) {
                    is GetSearchGenresResult.Empty ->
                        setListAndLoaderVisibility(
                            false,
                            loaderVisibility = true
                        )

                    is GetSearchGenresResult.Failed -> {
                        setListAndLoaderVisibility(false, loaderVisibility = false)
                        if (result.errors.isNotEmpty()) {
                            // Every error writes to the same error view, so with several errors
                            // only the last one's text, illustration and button remain.
                            result.errors.forEach { error ->
                                val parseError = if (error.appError != null) {
                                    ParsedError(
                                        error.appError.appMessageTitle,
                                        error.appError.appMessageSubTitle,
                                        error.appError.appCTATitle,
                                        error.appError.cta,
                                        error.appError.illustration
                                    )
                                } else {
                                    ParsedError(
                                        error.appMessageTitle,
                                        error.appMessageDetail,
                                        null, null,null
                                    )
                                }

                                val iconResId = GenreIconMap().getIconResId(parseError.illustrationKey.orEmpty())
                                // The retry action hides the error view and calls loadSearchGenres
                                // again, which issues a new request and a new observation.
                                val ctas: () -> Unit = {
                                    searchInitFragmentBinding.searchInitErrorState.visibility =
                                        View.GONE
                                    loadSearchGenres()
                                }

                                with(searchInitFragmentBinding.searchInitErrorState) {
                                    setTitle(parseError.title)
                                    setDescription(parseError.subtitle)
                                    setIllustrationByDrawableRes(iconResId)
                                    // When the error carries no CTA title, the button falls back
                                    // to the localized retry string.
                                    setupButton(
                                        parseError.ctaTitle
                                            ?: getString(R.string.retry),
                                        ctas
                                    )
                                }

                            }
                        } else {
                            // An empty error list falls back to the throwable, or to a generic
                            // Exception when that is null, so showErrorState always receives a
                            // value.
                            searchInitFragmentBinding.searchInitErrorState.setupButton(getString(R.string.retry)
                            ) {
                                searchInitFragmentBinding.searchInitErrorState.visibility =
                                    View.GONE
                                loadSearchGenres()
                            }
                            searchInitFragmentBinding.searchInitErrorState.showErrorState(result.throwable?: Exception("generic error"))

                        }

                        // Shown after either failure branch has configured the view's content.
                        searchInitFragmentBinding.searchInitErrorState.visibility =
                            View.VISIBLE
                    }

                    is GetSearchGenresResult.Success -> {

                        searchInitFragmentBinding.tvPopularStreamer.text =
                            result.data.popularPerformers.title
                        searchInitFragmentBinding.tvMostSearch.text =
                            result.data.mostSearch.title

                        searchInitFragmentBinding.tvExploreGenre.text =
                            result.data.genres.title
                        // Null option lists become empty lists, so a missing section clears its
                        // controller instead of keeping stale items. Hotlinks get no heading text
                        // from the result.
                        genresItemController.setData(result.data.genres.options ?: emptyList())
                        hotlinksItemEpoxyController.setData(result.data.hotlinks.options ?: emptyList())
                        mostSearchItemEpoxyController.setData(result.data.mostSearch.options ?: emptyList())
                        setListAndLoaderVisibility(true, loaderVisibility = false)

                    }
                }

            }
    }

    /**
     * The two flags are independent, so the Failed case can hide both the list and the loader at
     * once.
     */
    private fun setListAndLoaderVisibility(
        listVisibility: Boolean,
        loaderVisibility: Boolean
    ) {
        searchInitFragmentBinding.layoutListSearchInit.visibility =
            if (listVisibility) View.VISIBLE else View.GONE
        searchInitFragmentBinding.layoutLoader.root.visibility =
            if (loaderVisibility) View.VISIBLE else View.GONE
    }

    override fun setupToolbar(): MenuConfig {
        val builder = MenuConfig.Builder()
            .setTitle(-1)
            .build()
        return builder
    }

    companion object {

        const val DEFAULT_ZERO = 0
    }

    /**
     * Implements the arch Function interface so an instance's apply can be passed to LiveData.map
     * as the transformation.
     */
    class RecommendedPerformersMapper : Function<Resource<List<RecommendationPerformer>>, List<PerformersOption>?> {

        override fun apply(input: Resource<List<RecommendationPerformer>>): List<PerformersOption>? {
            // Returns null when the Resource carries no data, and the observer ignores null.
            // mapNotNull drops null performers. A null totalLikes becomes 0L, and totalFollowers
            // is widened to Long, so 1500 becomes 1500L. A Cta is always built, with both links
            // null when the source has no cta.
            return input.data?.mapNotNull {

                it?.let {
                    LogHub.debug("re-observing recommended performer ${it.isLive}")

                    PerformersOption(
                        displayName = it.displayName,
                        username = it.username,
                        profilePictureUrl = it.profilePictureUrl,
                        totalLikes = it.totalLikes ?: 0L,
                        totalFollowers = it.totalFollowers?.toLong() ?: 0L,
                        cta = Cta(
                            weblink = it.cta?.weblink,
                            applink = it.cta?.applink
                        ),
                        isLive = it.isLive
                    )

                }
            }
        }

    }

}
