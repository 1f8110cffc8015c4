/*
 * Routes LiveData change notifications to one of several screens, chosen by the kind tag given at
 * construction; target holds the screen object that branch casts to. Kind 0 sends a details
 * screen's host back to the home tab, kind 1 hands a navigation controller to the home activity,
 * kind 2 redraws a feed item, kind 3 shows search history, and kind 4 applies a subtitle language.
 * Any other kind renders an answered live quiz or poll, restarts its countdown and logs an
 * analytics event. The tag and the target's class must agree, or the cast in the branch throws
 * ClassCastException.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.telvazo.android.R;
import com.telvazo.android.data.models.video.WatchDetail;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LandscapeSmallItemEpoxyView;
import com.telvazo.android.presentation.search.epoxy.SearchHistoryItemEpoxyController;
import com.telvazo.android.presentation.search.fragment.SearchHistoryFragment;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.data.model.socket.AnswerTheme;
import com.telvazo.live.legacy.data.model.socket.AnsweredQuestionChoice;
import com.telvazo.live.legacy.data.model.socket.AnsweredQuestionData;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.livestream.quiz.LiveStreamQuestionFragment;
import com.telvazo.live.legacy.features.livestream.quiz.QuestionChoiceAdapter;

import java.util.ArrayList;

public final class ChangeObserver implements Observer {
    /**
     * Values 0 to 4 pick their own case; every other value reaches the quiz and poll branch.
     */
    public final int kind;
    /**
     * The screen or view that the chosen branch casts and acts on; its class must match kind.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Fragment fragment = (GoPlayDetailsFragment2) this.target;
                Boolean show = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only an explicit TRUE does anything; null or FALSE leaves the screen as it is.
                if (Intrinsics.areEqual(show, Boolean.TRUE)) {
                    // The bottom navigation belongs to the host activity, so it is looked up
                    // there; findViewById returns null when it is absent, and then the tab change
                    // is skipped.
                    NavigationBarView bottomNavigationView = (BottomNavigationView) fragment.requireActivity()
                            .findViewById(R.id.navigation);
                    boolean onHome = bottomNavigationView != null
                            && bottomNavigationView.getSelectedItemId() == R.id.homeMainFragment;
                    if (!onHome && bottomNavigationView != null) {
                        bottomNavigationView.setSelectedItemId(R.id.homeMainFragment);
                    }
                    // The follow-up action runs 300 ms later on the calling thread's looper, which
                    // for a LiveData observer is the main thread; the tab switch above is
                    // requested first.
                    new Handler().postDelayed(new UiActionRunnable(fragment, 3), 300L);
                }
                return;
            }
            case 1:
                // The value must be a NavController and the target the home activity; the
                // activity's static handler does the rest.
                HomeActivity2.onNavControllerChanged((HomeActivity2) this.target, (NavController) obj);
                return;
            case 2:
                ((LandscapeSmallItemEpoxyView) this.target).renderFeedItem();
                return;
            case 3: {
                // Each lateinit-style property read in this branch throws
                // UninitializedPropertyAccessException if the fragment has not set it yet.
                SearchHistoryFragment searchHistoryFragment = (SearchHistoryFragment) this.target;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(searchHistoryFragment, "this$0");
                SearchHistoryItemEpoxyController searchHistoryItemEpoxyController = searchHistoryFragment.searchHistoryItemEpoxyController;
                if (searchHistoryItemEpoxyController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchHistoryItemEpoxyController");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                // A null list fails the check above before the controller receives it.
                searchHistoryItemEpoxyController.setData(arrayList);
                SearchHistoryFragmentBinding fragmentSearchHistoryBinding = searchHistoryFragment.searchHistoryFragmentBinding;
                if (fragmentSearchHistoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchHistoryFragmentBinding");
                    throw null;
                }
                View view = fragmentSearchHistoryBinding.clearHistory;
                Intrinsics.checkNotNullExpressionValue(view, "titleClearHistory");
                // 0 is View.VISIBLE and 8 is View.GONE. A non-empty list shows the clear action
                // and the list; an empty list hides both and shows only the placeholder.
                view.setVisibility(!arrayList.isEmpty() ? 0 : 8);
                view = fragmentSearchHistoryBinding.recycler;
                Intrinsics.checkNotNullExpressionValue(view, "recyclerSearchHistory");
                view.setVisibility(!arrayList.isEmpty() ? 0 : 8);
                view = fragmentSearchHistoryBinding.emptyPlaceholder;
                Intrinsics.checkNotNullExpressionValue(view, "searchHistoryEmptyText");
                view.setVisibility(!arrayList.isEmpty() ? 8 : 0);
                return;
            }
            case 4: {
                GoVideoPlayerFragment goVideoPlayerFragment = (GoVideoPlayerFragment) this.target;
                WatchDetail watchDetail = (WatchDetail) obj;
                Intrinsics.checkNotNullParameter(goVideoPlayerFragment, "$this_run");
                // Nothing happens unless both the detail and its subtitle are present.
                if (watchDetail != null && watchDetail.getSubtitle() != null) {
                    String subtitle = watchDetail.getSubtitle();
                    Intrinsics.checkNotNull(subtitle);
                    goVideoPlayerFragment.setSubtitleLanguage(subtitle);
                }
                return;
            }
            default: {
                // Quiz and poll result branch; the value must be AnsweredQuestionData.
                LiveStreamQuestionFragment liveStreamQuestionFragment = (LiveStreamQuestionFragment) this.target;
                AnsweredQuestionData answeredQuestionData = (AnsweredQuestionData) obj;
                Intrinsics.checkNotNullParameter(liveStreamQuestionFragment, "this$0");
                LiveStreamViewModel activityViewModel = liveStreamQuestionFragment.activityViewModel;
                if (activityViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
                    throw null;
                }
                // While the stream is in picture-in-picture, the whole update is skipped,
                // including the timer restart and the analytics event.
                if (!activityViewModel.isInPip()) {
                    Intrinsics.checkNotNullExpressionValue(answeredQuestionData, "it");
                    // The fragment is switched to its answered state before any views are redrawn.
                    liveStreamQuestionFragment.currentState = liveStreamQuestionFragment.answeredState;
                    ContentListBinding layoutContentListBinding = liveStreamQuestionFragment.binding;
                    if (layoutContentListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Type "question" gets the quiz icon; any other type, including "poll", gets
                    // the poll icon.
                    layoutContentListBinding.icon.setBackgroundResource(
                            Intrinsics.areEqual(answeredQuestionData.getType(), "question")
                                    ? com.telvazo.live.legacy.R.drawable.ic_quiz_icon
                                    : com.telvazo.live.legacy.R.drawable.ic_poll_icon);
                    layoutContentListBinding = liveStreamQuestionFragment.binding;
                    if (layoutContentListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    layoutContentListBinding.progress.setProgressDrawable(FragmentExtKt.getDrawableFromFragment(
                            liveStreamQuestionFragment,
                            com.telvazo.live.legacy.R.drawable.circular_progress_bar_answered_progress));
                    layoutContentListBinding = liveStreamQuestionFragment.binding;
                    if (layoutContentListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    layoutContentListBinding.setViewState(answeredQuestionData.toQuestionModel());
                    StateViewModel questionViewModel = liveStreamQuestionFragment.questionViewModel;
                    if (questionViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                        throw null;
                    }
                    String questionId = answeredQuestionData.getQuestionId();
                    Intrinsics.checkNotNullParameter(questionId, "questionId");
                    LogHub.debug("chosen answer ID question " + questionViewModel.chosenAnswers.entrySet());
                    // The answer the user chose, looked up by question id. It is null when no
                    // answer was recorded, and then the result label below is also skipped.
                    String chosenAnswerId = questionViewModel.chosenAnswers.get(questionId);
                    // Stored on the fragment because the result label below reads its colours from
                    // this field.
                    liveStreamQuestionFragment.answerChoiceColor = answeredQuestionData.getAnswerTheme().getChoiceColors();
                    QuestionChoiceAdapter questionChoiceAdapter = liveStreamQuestionFragment.choiceAdapter;
                    AnswerTheme.AnswerChoiceColor choiceColors = answeredQuestionData.getAnswerTheme().getChoiceColors();
                    questionChoiceAdapter.getClass();
                    Intrinsics.checkNotNullParameter(choiceColors, "aColors");
                    questionChoiceAdapter.setAnswerColors(choiceColors);
                    // The second argument is always true here, and the last is true only when the
                    // type is "poll".
                    liveStreamQuestionFragment.choiceAdapter.submitChoices(answeredQuestionData.getChoices(), true,
                            chosenAnswerId, Intrinsics.areEqual(answeredQuestionData.getType(), "poll"));
                    // A right-or-wrong label appears only for quizzes, and only when the user
                    // picked an answer and the choices are known.
                    if (Intrinsics.areEqual(answeredQuestionData.getType(), "question") && chosenAnswerId != null
                            && answeredQuestionData.getChoices() != null) {
                        layoutContentListBinding = liveStreamQuestionFragment.binding;
                        if (layoutContentListBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView resultLabel = layoutContentListBinding.titleText;
                        Iterable choices = answeredQuestionData.getChoices();
                        // Collects every choice whose id equals the chosen id. The first match
                        // decides the label, so at least one choice must match.
                        ArrayList chosenChoices = new ArrayList();
                        for (Object choice : choices) {
                            if (Intrinsics.areEqual(chosenAnswerId, ((AnsweredQuestionChoice) choice).getChoiceId())) {
                                chosenChoices.add(choice);
                            }
                        }
                        // If the chosen choice has isRightAnswer true, the label shows the
                        // correct-answer string on the first selected-correct colour. Otherwise it
                        // shows the wrong-answer string on the first selected-wrong colour.
                        if (((AnsweredQuestionChoice) chosenChoices.get(0)).isRightAnswer()) {
                            AnswerTheme.AnswerChoiceColor color = liveStreamQuestionFragment.answerChoiceColor;
                            if (color != null) {
                                resultLabel.setBackgroundTintList(ColorStateList.valueOf(
                                        Color.parseColor(color.getSelectedCorrectAnswerColors().get(0))));
                            }
                            resultLabel.setText(liveStreamQuestionFragment.getString(com.telvazo.live.legacy.R.string.quiz_correct));
                            resultLabel.setVisibility(View.VISIBLE);
                        } else {
                            AnswerTheme.AnswerChoiceColor color = liveStreamQuestionFragment.answerChoiceColor;
                            if (color != null) {
                                resultLabel.setBackgroundTintList(ColorStateList.valueOf(
                                        Color.parseColor(color.getSelectedWrongAnswerColors().get(0))));
                            }
                            resultLabel.setText(liveStreamQuestionFragment.getString(com.telvazo.live.legacy.R.string.quiz_wrong));
                            resultLabel.setVisibility(View.VISIBLE);
                        }
                    }
                    liveStreamQuestionFragment.backgroundColor = answeredQuestionData.getAnswerTheme().getBackgroundColor();
                    layoutContentListBinding = liveStreamQuestionFragment.binding;
                    if (layoutContentListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Theme colours arrive as strings and are parsed on each emission;
                    // Color.parseColor throws IllegalArgumentException for any string it cannot
                    // parse.
                    layoutContentListBinding.counterText.setTextColor(
                            Color.parseColor(answeredQuestionData.getAnswerTheme().getInfoTextColor()));
                    layoutContentListBinding = liveStreamQuestionFragment.binding;
                    if (layoutContentListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    layoutContentListBinding.errorText.setTextColor(
                            Color.parseColor(answeredQuestionData.getAnswerTheme().getQuestionTextColor()));
                    layoutContentListBinding = liveStreamQuestionFragment.binding;
                    if (layoutContentListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    layoutContentListBinding.progress.setProgressTintList(ColorStateList.valueOf(
                            FragmentExtKt.getColorFromFragment(liveStreamQuestionFragment,
                                    com.telvazo.live.legacy.R.color.quiz_timer_on_answer)));
                    layoutContentListBinding = liveStreamQuestionFragment.binding;
                    if (layoutContentListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout = layoutContentListBinding.container;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.fragmentRoot");
                    // Makes the question layout visible through the fragment's helper, after its
                    // content and colours are set.
                    liveStreamQuestionFragment.showFeatureLayout(constraintLayout);
                    int timerDuration = answeredQuestionData.getTimerDuration();
                    layoutContentListBinding = liveStreamQuestionFragment.binding;
                    if (layoutContentListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The timer duration is in seconds and the progress bar counts milliseconds,
                    // so 15 seconds gives a maximum of 15000.
                    layoutContentListBinding.progress.setMax(timerDuration * 1000);
                    StateViewModel timerViewModel = liveStreamQuestionFragment.questionViewModel;
                    if (timerViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("questionViewModel");
                        throw null;
                    }
                    // The same millisecond total is stored on the view model and used as the
                    // countdown length; the long literal keeps this product in 64-bit arithmetic.
                    long durationMillis = timerViewModel.lastLoadTime = timerDuration * 1000L;
                    timerViewModel.enabled = false;
                    // A new timer starts on every answered emission; the previous one is
                    // cancelled first.
                    if (timerViewModel.timer != null) {
                        timerViewModel.timer.cancel();
                    }
                    // The view model now holds the new timer, so the next emission can cancel it.
                    CountDownTimer countDownTimer = new ProgressCountdownTimer(timerViewModel, durationMillis);
                    timerViewModel.timer = countDownTimer;
                    countDownTimer.start();
                    LiveStreamViewModel streamViewModel = liveStreamQuestionFragment.activityViewModel;
                    if (streamViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
                        throw null;
                    }
                    // The analytics event is sent only when both the stream data and the current
                    // status event have values.
                    FullStreamData streamData = streamViewModel.getStreamData().getValue();
                    if (streamData != null) {
                        AnsweredQuestionData currentQuestion = streamViewModel.statusEvent.getValue();
                        if (currentQuestion != null) {
                            String eventId = streamData.getEventId();
                            String title = streamData.getTitle();
                            String safeTitle = title == null ? "" : title;
                            // The stream time is multiplied by 1000 before formatting, so it is
                            // read as seconds and passed on as milliseconds.
                            String startTime = AppUtils2.formatDate(streamData.getTime() * 1000, IsoDateFormats.isoDateFormat,
                                    "rfc3339DateFormat.format( Date(timeInMillis) )");
                            String performerName = streamData.getPerformer().getName();
                            String barcodeId = streamData.barcodeId;
                            String username = streamData.userName;
                            long lastBeaconTime = streamViewModel.getLastBeaconTime();
                            int viewerCount = streamViewModel.getStreamDurationSeconds();
                            String channelName = streamViewModel.getStreamSessionId();
                            // A null user id is reported as an empty string, just as a null title
                            // is above.
                            String sessionId = AuthSession.getUserId();
                            String safeSessionId = sessionId == null ? "" : sessionId;
                            String quizSessionId = currentQuestion.getQuizSessionId();
                            AnalyticsEvent7 analyticsEvent = new AnalyticsEvent7(eventId, safeTitle, startTime,
                                    performerName, barcodeId, username, lastBeaconTime, viewerCount, channelName,
                                    safeSessionId, quizSessionId);
                            // The event is dropped when no shared event sink has been set.
                            EventSink config = MoEngageHelper.sharedState;
                            if (config != null) {
                                config.track(analyticsEvent);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Stores the target and kind without checking that they agree.
     */
    public ChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
