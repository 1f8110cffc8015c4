/*
 * One LiveData observer class serves two unrelated targets, chosen by the kind passed with the
 * target at construction. Kind 0 renders a LandscapeScaledItemEpoxyView from its asset model,
 * setting the poster badge, a Glide thumbnail and a single-click action, and it ignores the
 * emitted value. Any other kind treats the value as QuestionData and lays out a
 * LiveStreamQuestionFragment: icon, colours, choices, progress bar and a fresh countdown timer
 * held in the fragment's questionViewModel. It then sends an analytics event when stream and
 * question data are present. The target's type must match the kind, or the cast throws
 * ClassCastException.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3;

import app.support.AuthSession;
import app.support.LogHub;
import app.support.EventSink;
import app.support.FragmentExtKt;
import app.support.IsoDateFormats;
import app.support.MoEngageHelper;
import app.support.ProgressCountdownTimer;
import app.support.StateViewModel;
import app.support.AppUtils2;
import app.support.TrackedEvent2;
import androidx.lifecycle.Observer;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.data.model.socket.QuestionChoice;
import com.telvazo.live.legacy.data.model.socket.QuestionData;
import com.telvazo.live.legacy.data.model.socket.QuestionTheme;
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.livestream.quiz.LiveStreamQuestionFragment;
import com.telvazo.live.legacy.features.livestream.quiz.QuestionChoiceAdapter;

import java.util.List;

public final class LandscapeItemQuizObserver implements Observer {

    /**
     * 0 selects the landscape item path; every other value selects the question path.
     */
    private final int kind;

    /**
     * Either a LandscapeScaledItemEpoxyView or a LiveStreamQuestionFragment, cast on each change
     * according to kind.
     */
    private final Object target;

    public LandscapeItemQuizObserver(Object v, int i) {
        this.kind = i;
        this.target = v;
    }

    @Override
    public void onChanged(Object v) {
        switch (kind) {
            case 0: {
                LandscapeScaledItemEpoxyView landscapeScaledItemEpoxyView = (LandscapeScaledItemEpoxyView) target;
                landscapeScaledItemEpoxyView.feedItemImage.setContentDescription(landscapeScaledItemEpoxyView.getAssetModel().getTitle());
                landscapeScaledItemEpoxyView.posterWithBadgeView.bindItem(landscapeScaledItemEpoxyView.getAssetModel(), landscapeScaledItemEpoxyView.getBookshelfUtils(), 110);
                RequestManager requestManager = landscapeScaledItemEpoxyView.getBookshelfUtils().requestManager;
                // Without a RequestManager, or if any builder step returns null, the thumbnail is
                // not loaded, yet the click listener below is still attached.
                if (requestManager != null) {
                    RequestBuilder<Drawable> request = requestManager.load(landscapeScaledItemEpoxyView.getAssetModel().getThumbnail());
                    if (request != null) {
                        // The chain caches the decoded resource on disk, scales the image to fit
                        // inside the view and cross-fades it in.
                        RequestBuilder<Drawable> requestBuilder = request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        if (requestBuilder != null
                                && (requestBuilder = requestBuilder.apply(new RequestOptions())) != null
                                && (requestBuilder = requestBuilder.fitCenter()) != null
                                && (requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade())) != null) {
                            requestBuilder.into(landscapeScaledItemEpoxyView.feedItemImage);
                        }
                    }
                }

                com.telvazo.common.ext.ViewExtKt.addSingleClickListener(landscapeScaledItemEpoxyView.feedItemImage, new LandscapeScaledFeedItemAction(landscapeScaledItemEpoxyView));
                return;
            }
            default: {
                QuestionData questionData = (QuestionData) v;
                LiveStreamQuestionFragment liveStreamQuestionFragment = (LiveStreamQuestionFragment) target;
                // While the activity is in picture-in-picture, nothing is rendered, timed or
                // tracked for this question.
                if (!liveStreamQuestionFragment.activityViewModel.isInPip()) {
                    liveStreamQuestionFragment.currentState = liveStreamQuestionFragment.timesUpState;
                    LogHub.debug(AppUtils2.startStringBuilder("binding is in PiP ").append(liveStreamQuestionFragment.binding.container.getVisibility() == 0).toString());
                    // Any type other than exactly "question", null included, gets the poll icon.
                    int sss = ("question".equals(questionData.getType()) ? R.drawable.ic_quiz_icon : R.drawable.ic_poll_icon);
                    liveStreamQuestionFragment.binding.icon.setBackgroundResource(sss);
                    liveStreamQuestionFragment.binding.progress.setProgressDrawable(FragmentExtKt.getDrawableFromFragment(liveStreamQuestionFragment, R.drawable.circular_progress_bar_progress));
                    liveStreamQuestionFragment.binding.setViewState(questionData.toQuestionModel());
                    QuestionChoiceAdapter choiceAdapter = liveStreamQuestionFragment.choiceAdapter;
                    QuestionTheme.QuestionChoiceColor choiceColor = questionData.getQuestionTheme().getChoiceColors();
                    choiceAdapter.setQuestionColors(choiceColor);
                    liveStreamQuestionFragment.choiceAdapter.submitChoices(questionData.getChoices(), false, null, false);
                    liveStreamQuestionFragment.backgroundColor = questionData.getQuestionTheme().getBackgroundColor();
                    // Color.parseColor throws IllegalArgumentException for a theme colour string
                    // it can't parse, which would abort the rest of this render.
                    liveStreamQuestionFragment.binding.counterText.setTextColor(Color.parseColor(questionData.getQuestionTheme().getInfoTextColor()));
                    liveStreamQuestionFragment.binding.errorText.setTextColor(Color.parseColor(questionData.getQuestionTheme().getQuestionTextColor()));
                    liveStreamQuestionFragment.binding.progress.setProgressTintList(ColorStateList.valueOf(FragmentExtKt.getColorFromFragment(liveStreamQuestionFragment, R.color.quiz_timer_on_question)));
                    ConstraintLayout fragmentRoot = liveStreamQuestionFragment.binding.container;
                    liveStreamQuestionFragment.showFeatureLayout(fragmentRoot);
                    // Progress is measured in milliseconds: a timerDuration of 30 gives a max of
                    // 30000, and the timer below runs for 30000 ms.
                    liveStreamQuestionFragment.binding.progress.setMax(questionData.getTimerDuration() * 1000);
                    StateViewModel questionViewModel = liveStreamQuestionFragment.questionViewModel;
                    // The 1000L keeps this product in long arithmetic, while the progress max
                    // above is an int product.
                    long durationMillis = questionViewModel.lastLoadTime = questionData.getTimerDuration() * 1000L;
                    questionViewModel.enabled = false;
                    // Cancelling the previous timer before starting a new one means only one
                    // countdown drives the progress bar when questions arrive back to back.
                    if (questionViewModel.timer != null) {
                        questionViewModel.timer.cancel();
                    }
                    CountDownTimer countDownTimer = new ProgressCountdownTimer(questionViewModel, durationMillis);
                    questionViewModel.timer = countDownTimer;
                    countDownTimer.start();
                    LiveStreamViewModel liveStreamViewModel = liveStreamQuestionFragment.activityViewModel;
                    FullStreamData e = liveStreamViewModel.getStreamData().getValue();
                    // The event is tracked only when both the stream data and chatErrorEvent's
                    // current value are non-null; its question fields come from that value, not
                    // from the questionData just rendered.
                    if (e != null) {
                        QuestionData mQuestionData = liveStreamViewModel.chatErrorEvent.getValue();
                        if (mQuestionData != null) {
                            String title;
                            String userId;
                            List<QuestionChoice> choices;
                            // Null title and user id become empty strings, null choices count as
                            // 0, and the stream time is multiplied by 1000 before being formatted
                            // as an RFC 3339 date.
                            TrackedEvent2 param = new TrackedEvent2(
                                    e.getEventId(),
                                    (title = e.getTitle()) == null ? "" : title,
                                    AppUtils2.formatDate(e.getTime() * 1000, IsoDateFormats.rfc3339DateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )"),
                                    e.getPerformer().getName(),
                                    e.barcodeId,
                                    e.userName,
                                    liveStreamViewModel.getStreamTimestampSeconds(),
                                    liveStreamViewModel.getStreamDurationSeconds(),
                                    liveStreamViewModel.getStreamSessionId(),
                                    (userId = AuthSession.getUserId()) == null ? "" : userId,
                                    mQuestionData.getTimerDuration(),
                                    mQuestionData.getQuestionId(),
                                    mQuestionData.getTotalQuestionCount(),
                                    (choices = mQuestionData.getChoices()) != null ? choices.size() : 0,
                                    mQuestionData.getQuestionOrder(),
                                    mQuestionData.getQuizSessionId());

                            // With no shared EventSink, the event is built but dropped.
                            EventSink eventSink = MoEngageHelper.sharedState;
                            if (eventSink != null) {
                                eventSink.track(param);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
