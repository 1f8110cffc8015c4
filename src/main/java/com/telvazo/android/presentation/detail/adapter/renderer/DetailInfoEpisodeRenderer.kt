/*
 * Binds one episode row of a detail list: it fills in the title, description, duration and poster,
 * then attaches LiveData observers for the profile, watch progress and download state. bind is the
 * entry point, and it first undoes the observers that the same holder registered on its previous
 * bind. Each profile emission installs a click listener that broadcasts the episode id and
 * dispatches a tracking event once offline availability has been checked on the IO dispatcher. A
 * download tap in the retry or not-queued state stores the asset and starts a download, and errors
 * from that download open a dialog whose CTA either broadcasts a Midtrans transaction or opens a
 * resolved deep link.
 */
package com.telvazo.android.presentation.detail.adapter.renderer

import app.support.BadgeObserver
import app.support.BindableViewHolder
import app.support.BookshelfItemBinder
import app.support.DeepLinkResolver
import app.support.EventDispatcher
import app.support.EpisodeItem
import app.support.EpisodeViewHolder
import app.support.GenreIconMap
import app.support.LogHub
import app.support.TrackingEvent
import app.support.ProfileViewModel
import app.support.TextExpander
import app.support.TextFocusHelper
import app.support.formatDuration

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import com.telvazo.common.views.DescriptionImageView
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.R
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.details.AssetDetail
import com.telvazo.android.data.models.details.Episodes
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.android.presentation.views.DownloadStatusView

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One renderer instance binds many rows, so per-row state is keyed by holder in rowObservers,
 * while the dialog shown on a download error is kept in dialogComponent.
 */
class DetailInfoEpisodeRenderer : BookshelfItemBinder<EpisodeItem, EpisodeViewHolder>{

    /**
     * The same fixed id is passed to applyBadgeConstraints and BadgeObserver, so the badge layout
     * follows this row type.
     */
    override fun getType(): Int { return 23618 }
    override fun createViewHolder(parent: ViewGroup): EpisodeViewHolder {
        // attachToRoot is false, so the view gets the parent's layout params but is not added to
        // the parent here; the list adds it when it places the holder.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_info_episode_row, parent, false)
        return EpisodeViewHolder(view)
    }
    override fun rebind(item: EpisodeItem, holder: BindableViewHolder, utils: BookshelfUtils) { BookshelfItemBinder.BookshelfItemBinderDefaults.bind(item, holder, utils) }
    /**
     * Does nothing, so a holder's observers stay registered until that holder is bound again.
     */
    fun recycleItem(item: EpisodeItem, holder: EpisodeViewHolder, utils: BookshelfUtils) {}

    /**
     * Each list holds lambdas that detach the observers registered on the holder's latest bind;
     * running and removing the list is the only cleanup path for those observers.
     */
    private val rowObservers = HashMap<EpisodeViewHolder, MutableList<() -> Unit>>()

    /**
     * Registers the observer and records a lambda that removes exactly that observer from exactly
     * that LiveData, so a later bind can undo it without touching other rows.
     */
    private fun <T> observeForRow(holder: EpisodeViewHolder, owner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<in T>) {
        liveData.observe(owner, observer)
        rowObservers.getOrPut(holder) { mutableListOf() }.add { liveData.removeObserver(observer) }
    }

    override fun bind(item: EpisodeItem, holder: EpisodeViewHolder, utils: BookshelfUtils) {
        // Without this, a reused holder would keep observers for its old episode, and those would
        // write old progress text and old click targets into views now showing a different
        // episode.
        rowObservers.remove(holder)?.forEach { it() }
        val episodes : Episodes = item.episode.episode
        holder.itemView.findViewById<TextView>(R.id.tvEpisodeTitle).text = episodes.title
        // A null or empty description hides the view with GONE, so the row collapses instead of
        // leaving a blank line.
        if (!episodes.desc.isNullOrEmpty()) { holder.itemView.findViewById<TextView>(R.id.tvEpisodeDesc).text = episodes.desc; holder.itemView.findViewById<TextView>(R.id.tvEpisodeDesc).visibility = View.VISIBLE }
        else { holder.itemView.findViewById<TextView>(R.id.tvEpisodeDesc).visibility = View.GONE }
        holder.itemView.findViewById<TextView>(R.id.tvEpisodeDur).text = episodes.duration

        val poster = holder.itemView.findViewById<PosterWithBadgeView>(R.id.ivEpisodePoster)
        poster.bookshelfUtils = utils
        // The badge observer is tracked on the poster rather than in rowObservers; it is detached
        // and nulled so it cannot run twice when no new one is registered below.
        poster.removeBadgeObserver?.invoke()
        poster.removeBadgeObserver = null
        poster.applyBadgeConstraints(getType())
        (utils.stateMap["ProfileViewModel"] as? ProfileViewModel)?.let { vm -> utils.lifecycleOwner?.let {
            val observer = BadgeObserver(poster, episodes.badgeList, getType())
            vm.profileRepo.profileLiveData.observe(it, observer)
            poster.removeBadgeObserver = { vm.profileRepo.profileLiveData.removeObserver(observer) } } }
        loadPoster(item, holder, utils)

        val context: Context? = utils.appContext
        // Expandable text is set up only when appContext is non-null; the callback clears focus
        // from the description view.
        context?.let {
            TextExpander.setupExpandableText(context,
                holder.itemView.findViewById(R.id.tvEpisodeDesc),
                context.resources.getInteger(R.integer.spannable_line_count),
                ContextCompat.getColor(context, R.color.watch_movie_btn_bg),
                ContextCompat.getColor(context, R.color.asphalt_white),
                context.resources.getString(R.string.more), true,
                DescriptionFocusCallback(context, holder), true)
        }

        // stateMap is looked up by string key, and the safe cast turns a missing or differently
        // typed entry into null, which silently skips every feature below that needs it.
        val profileViewModel = utils.stateMap["ProfileViewModel"] as? ProfileViewModel
        val offlineViewModel = utils.stateMap["OfflineViewModel"] as? OfflineAssetViewModel

        val owner : LifecycleOwner? = utils.lifecycleOwner

        // Observers are registered on every bind; those from the row's previous bind are removed
        // first.
        owner?.let {  profileViewModel?.let { profileViewModel ->
            val profileObserver = ProfileObserver(
                this, profileViewModel, holder, item, offlineViewModel, utils
            )
            // The row's click listener comes only from profile emissions, so with no owner or
            // ProfileViewModel this bind installs none.
            observeForRow(holder, it, profileViewModel.profileRepo.profileLiveData, profileObserver) }
        }
        // Watch progress is observed only when there is an owner, a non-null episode id and a
        // LiveData from getWatchDetail.
        owner?.let { episodes.id?.let { id ->
            offlineViewModel?.getWatchDetail(id)?.let { liveData -> observeForRow(holder, it, liveData,
                WatchProgressObserver(it, episodes, offlineViewModel, holder, context)
            )} } }

        // These LiveData objects go to DownloadStatusView rather than through observeForRow, so
        // rowObservers cleanup does not cover them.
        val currentStatusLiveData = offlineViewModel?.getDownloadState(episodes.id)
        val currentNotifyLiveData = offlineViewModel?.getDownloadProgress(episodes.id)
        // The download view is set up only when both a status LiveData and a ProfileViewModel
        // exist.
        currentStatusLiveData?.let { liveData ->
            profileViewModel?.let {viewModel ->
                holder.itemView.findViewById<DownloadStatusView>(R.id.ivDownloadState).setUpDownloadState(liveData
                    , currentNotifyLiveData, viewModel, utils.lifecycleOwner!!,
                    DownloadStateListener(
                        liveData, this, viewModel, holder, currentNotifyLiveData, utils, item, offlineViewModel)
                )
            }
        }
    }

    /**
     * Keeps a renderer reference so the click listener it creates can call back into
     * handleItemClick with this row's item, holder and view models.
     */
    class ProfileObserver(private val renderer: DetailInfoEpisodeRenderer
                          , val profileViewModel: ProfileViewModel?
                          , val holder: EpisodeViewHolder
                          , val item: EpisodeItem
                          , val offlineViewModel: OfflineAssetViewModel?
                          , val glideUtils: BookshelfUtils)
        : Observer<ProfileModel?> {
        override fun onChanged(profileModel: ProfileModel?) {
            // The listener is replaced on each profile emission, so a click uses the latest access
            // level. A profile without one (none yet, or no subscription) passes an empty level.
            holder.itemView.findViewById<RelativeLayout>(R.id.clickContainer).setOnClickListener(
                AccessLevelClickListener(this, profileModel)
            )
        }
        /**
         * The profile is captured when the listener is built, so each emission yields a listener
         * bound to that emission's profile.
         */
        class AccessLevelClickListener(private val profileObserver: ProfileObserver
            , private val model: ProfileModel?) : View.OnClickListener {
            override fun onClick(v: View?) { profileObserver.renderer.handleItemClick(model?.subscription?.accessLevel.orEmpty(), profileObserver.item,
                    profileObserver.holder, profileObserver.offlineViewModel, profileObserver.glideUtils) }
        }
    }

    /**
     * Forwards only taps that carry a state to handleDownloadState; a plain onTap does nothing.
     */
    class DownloadStateListener(statusLiveData: LiveData<kotlin.Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo?>>?
                                   , private val renderer: DetailInfoEpisodeRenderer
                                   , profileViewModel: ProfileViewModel?
                                   , private val holder: EpisodeViewHolder
                                   , notifyLiveData: MutableLiveData<kotlin.Pair<OfflineAssetRepo.DownloadState, OfflineAssetRepo.DownloadInfo?>>?
                                   , private val utils: BookshelfUtils
                                   , private val item: EpisodeItem
                                   , private val offlineViewModel: OfflineAssetViewModel?) : DownloadStatusView.DownloadClickHandler {
        override fun onTap() {}
        override fun onTapWithState(state: OfflineAssetRepo.DownloadState, info: OfflineAssetRepo.DownloadInfo?) {
            renderer.handleDownloadState(holder, item, utils, offlineViewModel, state, info) }
    }

    fun handleDownloadState(holder: EpisodeViewHolder, item: EpisodeItem, utils: BookshelfUtils
                                    , offlineViewModel: OfflineAssetViewModel?, state: OfflineAssetRepo.DownloadState, info: OfflineAssetRepo.DownloadInfo?) {
        // Only STATUS_RETRY and STATUS_NOT_QUEUED start work; any other state falls to the empty
        // branch, so a tap then has no effect here.
        when(state) {
            OfflineAssetRepo.DownloadState.STATUS_RETRY, OfflineAssetRepo.DownloadState.STATUS_NOT_QUEUED -> {
                val episodes = item.episode.episode
                val asset = AssetDetail.Factory.fromEpisodes(episodes)
                // When fromEpisodes returns null, the insert is skipped but startDownload still
                // runs.
                if (asset != null) offlineViewModel?.insertAsset(asset)
                val downloadInfoLiveData = offlineViewModel?.startDownload(item.episode.episode.id, 30)
                val owner : LifecycleOwner? = utils.lifecycleOwner
                // Each value emitted by the returned LiveData is treated as a ParsedError and
                // shown in a dialog; this observer is not tracked in rowObservers.
                owner?.apply { downloadInfoLiveData?.observe(this) { handleDownloadInfoError(utils, it) } } }
            else -> {}
        } }

    /**
     * Assigned by showErrorDialog and read by its CTA click handler to dismiss the dialog; reading
     * it before the first showErrorDialog throws UninitializedPropertyAccessException.
     */
    lateinit var dialogComponent : DialogComponent
    fun handleDownloadInfoError(utils: BookshelfUtils, error: ParsedError) {
        LogHub.log("handleDownloadInfoError")
        // The owner is cast to GoPlayDetailsFragment2 to reach its activity, so any other owner
        // type throws ClassCastException; a detached fragment (null activity) shows no dialog.
        utils.lifecycleOwner?.let { (it as GoPlayDetailsFragment2).activity?.let { showErrorDialog(error, it) } } }

    fun handleItemClick(accessLevel: String, item: EpisodeItem, holder: EpisodeViewHolder
                                , offlineViewModel: OfflineAssetViewModel?, utils: BookshelfUtils) {
        val episode = item.episode.episode
        val intent = Intent("ACTION_EPISODE_CLICK_VIDEO_UID")
        intent.putExtra("EPISODE_CLICK_VIDEO_UID", episode.id)
        // The broadcast is sent before the tracking work; appContext must be non-null here, or the
        // !! throws.
        LocalBroadcastManager.getInstance(utils.appContext!!).sendBroadcast(intent)
        val owner : LifecycleOwner? = utils.lifecycleOwner
        // The coroutine runs in the owner's lifecycleScope, so it is cancelled when that owner is
        // destroyed.
        owner?.apply { lifecycleScope.launch {
            val isAvailableOffline = withContext(Dispatchers.IO) {
                offlineViewModel?.isVideoDownloaded(episode.id)
            }
            // Without an offline view model the result is null and no event is dispatched;
            // otherwise the event carries a fresh random UUID per click, the title, the id, the
            // offline flag and the current online state.
            isAvailableOffline?.let {
                EventDispatcher.dispatch(
                    owner,
                    TrackingEvent(UUID.randomUUID().toString(),
                                episode.title,
                                episode.id,
                        it,
                                item.networkUtils.isOnline()))
            } } } }

    fun loadPoster(item: EpisodeItem, holder: EpisodeViewHolder, utils: BookshelfUtils) {
        val requestBuilder =
            utils.requestManager.load(item.episode.episode.poster?.landscape)

        // Requests a thumbnail at 10% of the target size to show first, then cross-fades to the
        // full image.
        requestBuilder.thumbnail(0.1f)
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
        // The target is the image view nested inside the poster badge view, not the badge view
        // itself.
        requestBuilder.into(
            holder.itemView.findViewById<PosterWithBadgeView>(R.id.ivEpisodePoster).findViewById<DescriptionImageView>(R.id.feed_item_image))
    }

    class WatchProgressObserver(owner: LifecycleOwner, episodes: Episodes, offlineViewModel: OfflineAssetViewModel?,
                                   private val holder: EpisodeViewHolder, private val context : Context?)
        : Observer<WatchDetail?> {
        private val episodes: Episodes
        init {
            this.episodes = episodes }
        /**
         * Example: contentDuration 1200 and watchedTill 300 give remaining 900 and percent 25, so
         * the bar shows max 1200 and progress 300, and the duration text becomes the left string
         * with formatDuration(900). A null detail counts as 0 watched and hides the bar.
         */
        override fun onChanged(t: WatchDetail?) {
            var watchedDuration = 0
            if (t != null) watchedDuration = t.watchedTill.toInt()

            val contentDuration: Long = episodes.contentDuration
            val remainingDuration : Long = contentDuration - watchedDuration
            val watchedPercentage = ((watchedDuration.toFloat() / contentDuration) * 100).toInt()
            LogHub.log("content duration = $contentDuration , watchedDuration = $watchedDuration, remaining = $remainingDuration, watchedPercent : $watchedPercentage" )

            // The percentage is truncated by toInt: 1150 of 1200 is 95.83, which becomes 95 and
            // still shows the bar, while 1152 is 96 and hides it.
            if (watchedDuration <= 0 || watchedPercentage > 95) {
                holder.itemView.findViewById<ProgressBar>(R.id.playProgress).visibility = View.GONE
            }
            else {
                holder.itemView.findViewById<ProgressBar>(R.id.playProgress).visibility = View.VISIBLE
                holder.itemView.findViewById<ProgressBar>(R.id.playProgress).max = episodes.contentDuration.toInt()
                holder.itemView.findViewById<ProgressBar>(R.id.playProgress).progress = watchedDuration
                // The duration text is replaced only when a context exists; otherwise the bar
                // updates but the text keeps the value set in bind.
                context?.let { holder.itemView.findViewById<TextView>(R.id.tvEpisodeDur).text = String.format(
                    it.resources.getString(R.string.left), remainingDuration.toInt().formatDuration()) } } } }

    fun showErrorDialog(error: ParsedError, activity: Activity) {
        val illustrationMapper = GenreIconMap()
        // A missing illustration key is looked up as an empty string, and a result of -1 passes
        // null so the dialog has no illustration.
        val illustration = illustrationMapper.getIconResId(error.illustrationKey ?: "")
        // When the error has no ctaTitle, the button uses the delete_action string.
        dialogComponent = DialogComponent(error.title, error.subtitle, (error.ctaTitle ?: activity.getString(R.string.delete_action))
            , if (illustration == -1) null else illustration, View.OnClickListener {
                // With no cta the click only dismisses the dialog; with one, the deep link is
                // resolved first, but the Midtrans check parses the raw cta.
                error.cta?.let {
                    val nativeUrl = DeepLinkResolver.resolveDeepLink(it)
                    val uri = Uri.parse(error.cta)
                    // A URI without a host gives null, and Kotlin's nullable equals returns false,
                    // so the flow falls to the deep-link branch.
                    val isInAppPurchase = uri.host.equals("inapp-purchase", true)
                    // A missing method parameter is null, which also compares as false.
                    val isMidtransPayment = uri.getQueryParameter("method").equals("midtrans", true)
                    if(isInAppPurchase && isMidtransPayment){
                        val contentUID = uri.getQueryParameter("content_uid")
                        val intent = Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION")
                        intent.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", contentUID)
                        // The content_uid parameter may be null; it is broadcast as is.
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                    } else {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(nativeUrl))
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // When no activity handles the resolved URL, the home activity opens
                            // instead of the click failing.
                            activity.startActivity(Intent(activity, HomeActivity2::class.java)) } }
                }
                // Runs after either branch, so the dialog is dismissed on every button click.
                dialogComponent.removeComponent()
            })
        dialogComponent.showComponent(activity) }

    class DescriptionFocusCallback(context: Context, private val holder: EpisodeViewHolder) : TextFocusHelper.OnClearFocusListener {
        override fun clearFocus() {
            // Clearing focus from the description is the only work this callback does.
            holder.itemView.findViewById<TextView>(R.id.tvEpisodeDesc).clearFocus() } }
}
