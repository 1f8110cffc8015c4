/*
 * Drives the quiz question overlay of a live stream: it lists the answer choices, shows a
 * countdown, sends the chosen answer over the stream's socket and records analytics once the
 * answer is confirmed. It is nested inside LiveStreamFragment, which it takes in onAttach and uses
 * for the shared LiveStreamViewModel and the sign-in flow. The binding is created in onViewCreated
 * and the observers are attached in onActivityCreated, so both must run before the layout helpers,
 * which read the binding. The public currentState field and the static updateTimerProgress form a
 * small state machine that outside code sets and the timer ends, and each reset returns it to
 * idle. Show and hide animations, orientation-dependent padding and backgrounds, and the
 * questionOrLeaderboardIsShowing flag are kept in step through applyDisplayedLayout and
 * applyHiddenLayout.
 */
package com.telvazo.live.legacy.features.livestream.quiz

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.support.AnswerSubmission
import app.support.AuthSession
import app.support.ChangeObserver
import app.support.ContentListBinding
import app.support.EventSink
import app.support.FragmentObserver
import app.support.LogHub
import app.support.FragmentObserver2
import app.support.AnalyticsEvent16
import app.support.QuizVisibilityObserver
import app.support.StateViewModel
import app.support.MoEngageHelper
import app.support.asMutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import app.support.dpToPx
import app.support.formatTimestamp
import app.support.screenSize
import androidx.lifecycle.lifecycleScope
import app.support.IsoDateFormats.rfc3339DateFormat
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeItemQuizObserver
import com.telvazo.beacon.model.Event
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.LiveStreamFeatureFragment
import com.telvazo.live.legacy.data.model.socket.AnswerTheme
import com.telvazo.live.legacy.data.model.socket.QuestionChoice
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import java.util.Date
import kotlin.math.ceil
import kotlinx.coroutines.launch

class LiveStreamQuestionFragment : LiveStreamFeatureFragment(R.layout.fragment_live_stream_question) {

    companion object {
        // Updates the countdown; once it runs out, finishes the current question state.
        @JvmStatic
        fun updateTimerProgress(fragment: LiveStreamQuestionFragment, timeLeftMillis: Int) {
            // Zero or a negative value counts as expired, so an overshooting timer lands in the
            // reset branch rather than showing a negative number.
            if (timeLeftMillis > 0) {
                fragment.binding.progress.progress = timeLeftMillis
                // Seconds are rounded up so the label shows 1 until the time is fully gone; for
                // example 2500 ms gives ceil(2.5) = 3, and 1 ms still shows 1.
                val secondsRemaining = ceil(timeLeftMillis.toFloat() / 1000f).toInt()
                fragment.binding.durationText.text = secondsRemaining.toString()
            } else {
                fragment.binding.progress.progress = 0
                fragment.binding.durationText.text = "0"
                // Only the answered and times-up states have branches; in the idle state the timer
                // reaching zero just zeroes the display.
                when (fragment.currentState) {
                    fragment.answeredState -> {
                        // Clearing the adapter's selection before hiding means the next question
                        // starts without a highlighted choice.
                        fragment.choiceAdapter.selectedAnswer = null
                        fragment.binding.titleText.visibility = View.GONE
                        fragment.hideFeatureLayout(fragment.binding.container)
                    }

                    fragment.timesUpState -> {
                        fragment.binding.titleText.apply {
                            backgroundTintList = ColorStateList.valueOf(Color.parseColor("#7F7F7F"))
                            text = fragment.getString(R.string.quiz_times_up)
                        }

                        // Animates the title's appearance inside the container over 150 ms instead
                        // of making it pop in.
                        TransitionManager.beginDelayedTransition(
                            fragment.binding.errorContainer,
                            AutoTransition().apply {
                                setDuration(150)
                            },
                        )

                        fragment.binding.titleText.visibility = View.VISIBLE
                        // The times-up banner stays visible for 1.5 s before the overlay hides,
                        // and launchWhenStarted holds this until the fragment is at least started.
                        fragment.lifecycleScope.launchWhenStarted {
                            delay(1500)
                            fragment.binding.titleText.visibility = View.GONE
                            fragment.hideFeatureLayout(fragment.binding.container)
                        }
                    }
                }
                // This runs at once, before the delayed hide above, so a new state set during
                // those 1.5 s is not overwritten by this reset.
                fragment.currentState = fragment.idleState
            }
        }
    }

    /**
     * Assigned in onViewCreated; reading it earlier, for example from a configuration change
     * before the view exists, throws for an uninitialized lateinit.
     */
    lateinit var binding: ContentListBinding
    private lateinit var activity: AppCompatActivity
    /**
     * Parent fragment cast in onAttach; a different parent type fails that cast immediately.
     */
    private lateinit var fragment: LiveStreamFragment
    lateinit var activityViewModel: LiveStreamViewModel
    lateinit var questionViewModel: StateViewModel

    /**
     * Records whether the overlay is currently displayed, so a rotation can rebuild constraints in
     * the same shown or hidden state.
     */
    private var featureLayoutShown: Boolean = false

    /**
     * Plain integer codes for currentState; the timer callback compares against them, and anything
     * other than the two public codes behaves like idle.
     */
    @JvmField val timesUpState = 20
    @JvmField val answeredState = 21
    private val idleState = 22

    /**
     * Public and mutable so outside code can move the fragment into the answered or times-up state
     * before the countdown ends.
     */
    @JvmField var currentState = idleState

    /**
     * A colour string for Color.parseColor, used only in portrait; null falls back to the vertical
     * drawable, and a string that cannot be parsed throws.
     */
    @JvmField var backgroundColor: String? = null
    @JvmField var answerChoiceColor: AnswerTheme.AnswerChoiceColor? = null

    /**
     * The adapter calls userSelectsAnswer when a choice is tapped, passing a callback it wants run
     * only after the server confirms.
     */
    @JvmField val choiceAdapter = QuestionChoiceAdapter(::userSelectsAnswer)

    private fun updateBackground() {
        // Portrait paints the inner container and clears the overlay; landscape does the reverse,
        // so only one of the two views carries a background at a time.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.loadingOverlay.background = null
            if (backgroundColor != null) {
                binding.errorContainer.setBackgroundColor(Color.parseColor(backgroundColor))
            } else {
                binding.errorContainer.setBackgroundResource(R.drawable.bg_group_front_video_vt)
            }
        } else {
            binding.errorContainer.background = null
            binding.loadingOverlay.setBackgroundResource(R.drawable.bg_group_front_video_hz)
        }
    }

    private fun updatePadding() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the bottom padding adds the system-bar height, so the answers are not
            // drawn under it; with 126 px hidden and a density of 3, that is 126 + 24 = 150 px.
            binding.errorContainer.setPadding(
                dpToPx(30).toInt(),
                dpToPx(24).toInt(),
                dpToPx(30).toInt(),
                getHiddenScreenHeight() + dpToPx(8).toInt(),
            )
        } else {
            // Landscape uses fixed padding with a larger top inset and ignores the hidden screen
            // area.
            binding.errorContainer.setPadding(
                dpToPx(30).toInt(),
                dpToPx(53).toInt(),
                dpToPx(30).toInt(),
                dpToPx(16).toInt(),
            )
        }
    }

    // Size of the screen area (e.g. system bars) not included in the usable display metrics.
    private fun getHiddenScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()

        // getMetrics reports the usable area, excluding decorations such as bars, while
        // getRealMetrics below reports the full display, so their difference is the hidden part.
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // In landscape the width is compared instead, so the result follows the axis that matches
        // the current orientation.
        val withDecorHeight = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            displayMetrics.heightPixels
        } else {
            displayMetrics.widthPixels
        }

        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val realHeight = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            displayMetrics.heightPixels
        } else {
            displayMetrics.widthPixels
        }

        // For example, a real height of 2400 and a usable height of 2274 give 126; if the usable
        // size is not smaller, 0 is returned rather than a negative value.
        return if (realHeight > withDecorHeight) {
            val hiddenHeight = realHeight - withDecorHeight
            hiddenHeight
        } else {
            0
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Depends on fragment having been set in onAttach, which runs earlier, so the question
        // overlay shares the parent's view model.
        activityViewModel = fragment.liveStreamViewModel

        // Scoped to this fragment, so chosenAnswers and the other quiz state live as long as this
        // fragment rather than the parent.
        questionViewModel = ViewModelProvider(this).get(StateViewModel::class.java)

        with(activityViewModel) {
            // Every observer is tied to viewLifecycleOwner, so updates stop when the view is
            // destroyed and resume with a new view.
            streamType.observe(viewLifecycleOwner, FragmentObserver(this@LiveStreamQuestionFragment, 2))

            chatErrorEvent.observe(viewLifecycleOwner, LandscapeItemQuizObserver(this@LiveStreamQuestionFragment, 1))

            isInPictureInPicture.observe(viewLifecycleOwner, QuizVisibilityObserver<Boolean>(this@LiveStreamQuestionFragment))

            statusEvent.observe(viewLifecycleOwner, ChangeObserver(this@LiveStreamQuestionFragment, 5))
        }

        questionViewModel.liveData.observe(viewLifecycleOwner, FragmentObserver2(this@LiveStreamQuestionFragment, 1))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity = requireActivity() as AppCompatActivity
        fragment = requireParentFragment() as LiveStreamFragment
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebuilds the constraints for the new orientation while keeping the overlay in the shown
        // or hidden state recorded in featureLayoutShown.
        applyConstraints(newConfig.orientation, featureLayoutShown, binding.container)
        refreshFeatureLayout()
        updatePadding()
        updateBackground()
    }

    /**
     * Removes the same five observers registered in onActivityCreated while viewLifecycleOwner is
     * still valid, which is why this comes before super.
     */
    override fun onDestroyView() {
        with(activityViewModel) {
            streamType.removeObservers(viewLifecycleOwner)
            chatErrorEvent.removeObservers(viewLifecycleOwner)
            isInPictureInPicture.removeObservers(viewLifecycleOwner)
            statusEvent.removeObservers(viewLifecycleOwner)
        }
        questionViewModel.liveData.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    fun refreshFeatureLayout() {
        // Passes the container id, the view model's landscape offset for the current screen width
        // and the system-bar size to the inherited width adjustment.
        adjustLayoutWidths(
            binding.errorContainer.id,
            activityViewModel.getLandscapeOffset(hostContextValue, requireContext().screenSize().width),
            getHiddenScreenHeight(),
        )
    }

    /**
     * Fades the overlay out over 500 ms and only marks it GONE when the animation ends, so it
     * stays visible during the fade.
     */
    override suspend fun applyHiddenLayout(container: ConstraintLayout) {
        super.applyHiddenLayout(container)
        with(binding.loadingOverlay) {
            alpha = 1f
            animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        alpha = 0f
                        visibility = View.GONE
                    }
                })
        }
        featureLayoutShown = false
        // Publishes the hidden state to the shared view model so the parent and sibling features
        // see that no question is showing.
        activityViewModel.questionOrLeaderboardIsShowing.asMutable().value = false
    }

    override suspend fun applyDisplayedLayout(container: ConstraintLayout) {
        super.applyDisplayedLayout(container)
        // Padding and background are updated before the fade-in, so the overlay appears already
        // laid out for the current orientation.
        updatePadding()
        updateBackground()
        with(binding.loadingOverlay) {
            // Starting from alpha 0 with VISIBLE set makes the 500 ms fade begin from transparent
            // even if a previous hide left it mid-animation.
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        alpha = 1f
                        visibility = View.VISIBLE
                    }
                })
        }
        featureLayoutShown = true
        activityViewModel.questionOrLeaderboardIsShowing.asMutable().value = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ContentListBinding.bind(requireView()).apply {
            listView.apply {
                // A non-reversed vertical list shows the choices top to bottom in adapter order.
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false,
                )
                adapter = choiceAdapter
                addItemDecoration(
                    DividerItemDecoration(requireContext(), 1).apply {
                        setDrawable(ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.answer_rv_spacing_decor,
                        )!!)
                    },
                )
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener removes itself, so the item width is taken from the first
                        // layout only and later resizes do not update it.
                        view.removeOnLayoutChangeListener(this)
                        // List width converted from px to dp
                        choiceAdapter.itemWidth = (width.toFloat() / (this@LiveStreamQuestionFragment.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
                    }
                })
            }
        }
        // Runs after binding is assigned because it needs the container's id to build the
        // constraint sets.
        setupConstraintSets(binding.errorContainer.id)
    }

    private fun userSelectsAnswer(selectedQuestionChoice: QuestionChoice, adapterToDoOnConfirmed: () -> Unit) {
        // Signed-out users are sent to the sign-in flow with the quiz source, and no answer is
        // sent.
        if (!AuthSession.isLoggedIn()) {
            fragment.openAuthentication(null, "quiz")
        } else {
            with(activityViewModel) {
                // The answer is sent only when the question view model's enabled flag is false;
                // otherwise the tap does nothing.
                if (!questionViewModel.enabled) {
                    // The time value sent with the answer is the difference between two timestamps
                    // kept by the question view model.
                    val timeLeft = questionViewModel.lastLoadTime - questionViewModel.lastSyncTime

                    // Built before sending so it can be stored as the view model's reply handler;
                    // its work runs on the lifecycle scope once the fragment is started.
                    val onConfirmed: (Boolean) -> Unit = { confirmed ->
                        lifecycleScope.launchWhenStarted {
                            if (confirmed) {
                                // With no viewState, nothing is recorded or tracked, but the
                                // adapter callback below still runs.
                                binding.viewState?.let { viewState ->
                                    questionViewModel.chosenAnswers[viewState.questionId] = selectedQuestionChoice.choiceId
                                    LogHub.debug("chosen answer ID set " + questionViewModel.chosenAnswers.entries)
                                    // The analytics event is built only when both the stream data
                                    // and the current question data are present; the stream time
                                    // is in seconds, so it is multiplied by 1000 for Date.
                                    streamData.value?.let { streamData ->
                                        chatErrorEvent.value?.let { questionData ->
                                            val answerEvent = AnalyticsEvent16(
                                                streamData.eventId,
                                                streamData.title ?: "",
                                                rfc3339DateFormat.format(Date(1000 * streamData.time)),
                                                streamData.performer.name,
                                                streamData.barcodeId,
                                                streamData.userName,
                                                getStreamTimestampSeconds(),
                                                getStreamDurationSeconds(),
                                                streamSessionId,
                                                AuthSession.getUserId() ?: "",
                                                questionData.timerDuration,
                                                questionData.questionId,
                                                questionData.totalQuestionCount,
                                                questionData.choices?.size ?: 0,
                                                questionData.questionOrder,
                                                selectedQuestionChoice.choiceId,
                                                questionData.quizSessionId,
                                            )
                                            // Nothing is tracked when the shared tracker instance
                                            // is null.
                                            MoEngageHelper.sharedState?.track(answerEvent)
                                        }
                                    }
                                    this@with.streamData.value?.let { streamData ->
                                        launch(Dispatchers.Default) {
                                            val event =
                                                Event(
                                                    selectedQuestionChoice.choiceId,
                                                    "QUESTION_CHOICE",
                                                    "ANSWERED",
                                                    "QUESTION_SECTION",
                                                    System.currentTimeMillis().formatTimestamp(),
                                                    mapOf(
                                                        "live_event_id" to streamData.id,
                                                        "room_id" to chatRoomId.value,
                                                        "type" to viewState.type,
                                                        "quiz_id" to viewState.quizSessionId,
                                                        "question_id" to viewState.questionId,
                                                        "question" to viewState.question,
                                                        "choice" to selectedQuestionChoice.choiceText,
                                                    ),
                                                )
                                            LogHub.debug("tracking beacon event $event")
                                            EventSink.tracker?.trackBeaconEvent(event)
                                        }
                                    }
                                }
                                // Lets the adapter apply its confirmed-state change only after the
                                // server accepts the answer.
                                adapterToDoOnConfirmed()
                            } else {
                                // A rejected reply is shown to the user as an already-answered
                                // message and leaves the adapter state as it was.
                                Toast.makeText(requireContext(), "You have already answered", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    // Falls back to an empty question id when no question data has arrived yet.
                    val answerContent = AnswerSubmission(
                        chatErrorEvent.value?.questionId ?: "",
                        selectedQuestionChoice.choiceId,
                        timeLeft,
                    )
                    val answerContentJson = gson.toJson(answerContent)
                    // The callback runs once the server confirms or rejects the answer
                    onStateChanged = onConfirmed
                    // Sent only after onStateChanged is set, so a quick reply still finds the
                    // confirmation handler in place.
                    sendSocketMessage(answerContentJson.toString())
                }
            }
        }
    }
}
