/*
 * Shows an offline download's state as an icon, a progress ring and an optional label, driven by
 * two observed sources of (state, info) pairs and by taps. setUpDownloadState stores the click
 * handler, drops any earlier sources and starts observing, and attaching or detaching the view
 * starts or stops those same observers. Each emission updates downloadState and downloadInfo and,
 * except DOWNLOADING from the first source, goes through applyState. applyState starts a fade-out
 * whose listener then swaps which child views are visible. A tap while the state is not queued or
 * is retrying shows the queued look and reports the state to the handler.
 */
package com.telvazo.android.presentation.views

import androidx.lifecycle.LifecycleOwner
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.telvazo.android.R
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadInfo
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadState
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadState.STATUS_COMPLETE
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadState.STATUS_DOWNLOADING
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadState.STATUS_ERROR
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadState.STATUS_FAILED
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadState.STATUS_NOT_QUEUED
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadState.STATUS_PENDING
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadState.STATUS_QUEUEING
import com.telvazo.android.data.repo.offline.OfflineAssetRepo.DownloadState.STATUS_RETRY
import com.telvazo.common.ext.addSingleClickListener
import app.support.LayoutDownloadStatusViewBinding
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.ProfileViewModel
class DownloadStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: LayoutDownloadStatusViewBinding
    /**
     * Label visibility, fixed once in init; false unless the showStateText attribute is set.
     */
    private var showStateText = false
    /**
     * Set by showQueued and cleared once a status icon or direct progress state is shown; while
     * set, showQueued returns at once, so the queued animation is not restarted.
     */
    private var animationRunning = false
    private var clickHandler: DownloadClickHandler? = null
    private var downloadInfo: DownloadInfo? = null
    /**
     * Last state written by either observer; the tap handler reads it to decide whether a tap
     * starts a download.
     */
    private var downloadState: DownloadState = STATUS_NOT_QUEUED
    /**
     * Raised on each tap that has a handler and cleared by the first executeClick, so
     * onTapWithState runs at most once per tap.
     */
    var clickPending = false
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * The sources and observers are kept so the exact same observer objects can later be removed
     * from the exact same sources.
     */
    private var observedLiveData: LiveData<Pair<DownloadState, DownloadInfo?>>? = null
    private var observedDownloadData: MutableLiveValue<Pair<DownloadState, DownloadInfo?>>? = null
    private var liveDataObserver: Observer<Pair<DownloadState, DownloadInfo?>>? = null
    private var downloadDataObserver: Observer<Pair<DownloadState, DownloadInfo?>>? = null

    init {
        val ta =
            context.theme.obtainStyledAttributes(attrs, R.styleable.DownloadStatusView, defStyleAttr, DEFAULT_VALUE)
        // DEFAULT_VALUE is 0, so this starts false and only a value set in the attribute changes
        // it.
        showStateText = DEFAULT_VALUE == 1
        if (ta.hasValue(R.styleable.DownloadStatusView_showStateText))
            showStateText = ta.getBoolean(R.styleable.DownloadStatusView_showStateText, 0 == 1)
        val showQueue = ta.getBoolean(R.styleable.DownloadStatusView_queueCircle, true)
        // Inflated without attaching so the child gets this view's layout params, then added
        // explicitly and bound.
        val child = LayoutInflater.from(context).inflate(R.layout.layout_download_status_view, this, false)
        addView(child)
        binding = LayoutDownloadStatusViewBinding.bind(child)
        if (showStateText) {
            binding.tvDownloadState.visibility = VISIBLE
        } else {
            binding.tvDownloadState.visibility = GONE
        }
        binding.root.addSingleClickListener {
            // onTap is called on every tap with a handler, before the state check below.
            clickHandler?.onTap()
            if (clickHandler == null) {
                LogHub.info("No click handler is supplied for this view")
            } else {
                clickPending = true
                // Only NOT_QUEUED and RETRY start a download; in any other state a tap just calls
                // onTap.
                when (downloadState) {
                    STATUS_NOT_QUEUED, STATUS_RETRY -> {
                        fun executeClick() {
                            if (clickPending) {
                                clickPending = false
                                showQueued()
                                clickHandler?.onTapWithState(downloadState, downloadInfo)
                            }
                        }
                        executeClick()
                        // The first call has already cleared clickPending, so this second call
                        // does nothing.
                        if (!binding.icInQueue.isShown) {
                            executeClick()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Both sources write the same downloadState and downloadInfo, and whichever emits last wins.
     * They are observed while the view is attached, and a new set-up replaces the earlier sources;
     * the stored viewLifecycleOwner does not stop them.
     */
    fun setUpDownloadState(
        liveData: LiveData<Pair<DownloadState, DownloadInfo?>>,
        downloadData: MutableLiveValue<Pair<DownloadState, DownloadInfo?>>?,
        profileViewModel: ProfileViewModel,
        viewLifecycleOwner: LifecycleOwner,
        downloadClickHandler: DownloadClickHandler? = null,
    ) {
        // Handler and owner are replaced on every set-up; the owner is only stored.
        clickHandler = downloadClickHandler
        this.lifecycleOwner = viewLifecycleOwner
        // Must run before the fields below are overwritten; otherwise the old observers could no
        // longer be found and removed, and the old sources would keep updating this view.
        stopObserving()
        observedLiveData = liveData
        observedDownloadData = downloadData
        liveDataObserver = Observer<Pair<DownloadState, DownloadInfo?>> {
            it?.let {
                this.downloadState = it.first
                this.downloadInfo = it.second
                LogHub.verbose(
                    "${this.downloadState} - progress = ${this.downloadInfo?.progressInfo?.progress} for ${this.downloadInfo?.video?.name} # ${this.downloadInfo?.uid}"
                )

                // DOWNLOADING from this source is only stored, not drawn, so the progress ring is
                // updated from the second source. Other states pass showState true, which only the
                // DOWNLOADING branch reads.
                if (this.downloadState != STATUS_DOWNLOADING)
                    applyState(this, this.downloadState, this.downloadInfo, true)
            }
        }
        downloadDataObserver = Observer<Pair<DownloadState, DownloadInfo?>> {
            it?.let {
                this.downloadState = it.first
                this.downloadInfo = it.second
                LogHub.verbose(
                    "${this.downloadState} - progress = ${this.downloadInfo?.progressInfo?.progress} for ${this.downloadInfo?.video?.name} # ${this.downloadInfo?.uid}"
                )
                // Every state from this source passes showState false, so DOWNLOADING updates the
                // progress ring at once, without a fade.
                applyState(this, this.downloadState, this.downloadInfo, false)
            }
        }
        startObserving()
    }

    /**
     * Replaces the handler without touching the observed sources.
     */
    fun setDownloadClickHandler(downloadClickHandler: DownloadClickHandler) {
        clickHandler = downloadClickHandler
    }

    private fun startObserving() {
        liveDataObserver?.let { observedLiveData?.observeForever(it) }
        downloadDataObserver?.let { observedDownloadData?.observeForever(it) }
    }

    private fun stopObserving() {
        liveDataObserver?.let { observedLiveData?.removeObserver(it) }
        downloadDataObserver?.let { observedDownloadData?.removeObserver(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registers the stored observers after a detach removed them; before any set-up both
        // are null and nothing happens.
        startObserving()
    }

    override fun onDetachedFromWindow() {
        // Removing the observers stops the sources from updating this view while it is detached.
        stopObserving()
        super.onDetachedFromWindow()
    }

    /**
     * Fades out the progress and generic icons, then shows the queue icon, dot and a rotating
     * dashed circle with the "downloading" label.
     */
    fun showQueued() {
        LogHub.verbose("setDownloadQueue")
        if (animationRunning)
            return
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out)
        binding.icDownloading.startAnimation(anim)
        binding.icDownloadGeneric.startAnimation(anim)
        animationRunning = true
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                binding.tvDownloadState.text = context.resources.getString(R.string.downloading)
                binding.icDownloadGeneric.visibility = GONE
                binding.icDownloading.visibility = GONE
                binding.icInQueue.visibility = VISIBLE
                binding.ivInQueueDot.visibility = VISIBLE
                binding.ivDashedCircle.visibility = VISIBLE
                var animDashedCircle = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in_rotate)
                binding.ivDashedCircle.startAnimation(animDashedCircle)
            }

            override fun onAnimationRepeat(p0: Animation?) {}
        })
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        /**
         * Acts only on the view it is given. The status argument chooses the branch; the info
         * argument is read only for DOWNLOADING.
         */
        fun applyState(
            view: DownloadStatusView, status: DownloadState, downloadListener: DownloadInfo?, showState: Boolean
        ) {
            when (status) {
                STATUS_NOT_QUEUED -> {
                    view.animateStatus(R.drawable.download_2, view.context.resources.getString(R.string.download))
                }
                STATUS_ERROR -> {
                    view.animateStatus(
                        R.drawable.ic_download_failed,
                        view.context.resources.getString(R.string.download_error)
                    )
                }
                STATUS_FAILED -> {
                    view.animateStatus(
                        R.drawable.ic_download_failed,
                        view.context.resources.getString(R.string.download_failed)
                    )
                }
                STATUS_DOWNLOADING -> {
                    // With DOWNLOADING and null info, nothing changes.
                    downloadListener?.let {
                        // Fades out the queue and generic icons first; the listener then calls
                        // back here with showState false and the same info.
                        if (showState) {
                            val anim: Animation =
                                AnimationUtils.loadAnimation(view.context, R.anim.anim_fade_out)
                            view.binding.icInQueue.startAnimation(anim)
                            view.binding.icDownloadGeneric.startAnimation(anim)
                            anim.setAnimationListener(ProgressAnimationListener(view,it))
                        } else {
                            view.binding.icInQueue.visibility = GONE
                            view.binding.icDownloadGeneric.visibility = GONE
                            view.binding.tvDownloadState.text = view.context.resources.getString(R.string.downloading)
                            view.binding.icDownloading.visibility = VISIBLE
                            // Progress is truncated, not rounded: 42.7 sets 42, and a missing
                            // progress sets 0.
                            view.binding.icDownloading.progress = (it.progressInfo?.progress ?: 0.0).toInt()

                            view.animationRunning = false
                        }
                    }
                }
                STATUS_COMPLETE -> {
                    view.animateStatus(
                        R.drawable.ic_download_complete,
                        view.context.resources.getString(R.string.downloaded)
                    )
                }
                // PENDING and QUEUEING share the queued look.
                STATUS_PENDING -> view.showQueued()
                STATUS_QUEUEING -> view.showQueued()
                else -> Unit
            }

        }
    }

    /**
     * Fades out the queue and progress icons; StatusAnimationListener then shows srResID with
     * message as the label.
     */
    fun animateStatus(srResID: Int, message: String) {
        val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out)
        binding.icInQueue.startAnimation(anim)
        binding.icDownloading.startAnimation(anim)
        anim.setAnimationListener(StatusAnimationListener(this, message, srResID))
    }

    /** After the fade-out: the progress ring shows [info]'s percent (as the direct path of applyState). */
    private class ProgressAnimationListener(val view: DownloadStatusView, val info: DownloadInfo) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            // Passing showState false takes the direct branch, so this second pass does not start
            // another fade.
            applyState(view, STATUS_DOWNLOADING, info, false)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /** After the fade-out: the generic icon shows [iconRes] with [message] as the label. */
    private class StatusAnimationListener(val view: DownloadStatusView, val message: String, val iconRes: Int) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            view.binding.apply {
                icInQueue.visibility = GONE
                ivInQueueDot.visibility = GONE
                ivDashedCircle.clearAnimation()
                ivDashedCircle.visibility = GONE
                icDownloading.visibility = GONE
                icDownloadGeneric.setImageResource(iconRes)
                icDownloadGeneric.visibility = VISIBLE
                tvDownloadState.text = message
            }
            // Clearing the flag lets a later showQueued animate again.
            view.animationRunning = false
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * onTap fires for every tap once a handler is set; onTapWithState fires only when a tap starts
     * a download.
     */
    interface DownloadClickHandler {
        fun onTap()
        fun onTapWithState(state: DownloadState, listener: DownloadInfo?)
    }
}
