/*
 * Shows a pre-live event header whose children switch between a countdown row with a reminder
 * button and a status title with a description, chosen by setPreLiveTimerState. The constructor
 * inflates the layout and fails at once if any required child is missing. Every later method works
 * through the stored binding. setPreLiveTimerData must run before the cancelled state is shown,
 * because only that branch reads the streamer name from it. setReminderClickListener stores a
 * callback that onReminderClick forwards to. setButtonReminderStyle changes the button's look and
 * setTimerText changes the countdown text, neither depending on the current state.
 */
package com.telvazo.live.legacy.features.livestream.customview;

import androidx.core.content.ContextCompat;
import app.support.Intrinsics;

import app.support.ClickHandler2;
import app.support.ReminderClickCallback;
import app.support.FragmentExtKt;
import app.support.HeaderTimerReminderBinding;
import app.support.HtmlUtils;
import app.support.PreLiveTimerData;
import app.support.ViewFinder2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.asphalt.aloha.assets.icon.Icon;
import com.obvaria.asphalt.aloha.icon.IconManager;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager;
import com.telvazo.live.legacy.R;

import java.util.Arrays;

public final class HeaderTimerReminderView extends ConstraintLayout {
    /**
     * Null until setPreLiveTimerData runs; only the EVENT_CANCELLED branch reads it, and it uses
     * an empty name while this is null.
     */
    public PreLiveTimerData preLiveTimerData;
    public final HeaderTimerReminderBinding binding;
    /**
     * Null until setReminderClickListener runs; onReminderClick skips the call while it is null.
     */
    public ReminderClickCallback reminderClickListener;

    public HeaderTimerReminderView(Context context) {
        // Mask 6 has bit 2 set, so the attribute set becomes null and the style attribute is 0.
        this(context, null, 6, 0);
    }

    public HeaderTimerReminderView(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves bit 2 clear, so attributeSet passes through unchanged while the style
        // attribute still becomes 0.
        this(context, attributeSet, 4, 0);
    }

    // Bit 2 of defaultsMask drops the attribute set; the style attribute always falls back to 0.
    public HeaderTimerReminderView(Context context, AttributeSet attributeSet, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);
    }

    public HeaderTimerReminderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes one
        // child of this view and is the root handed to the binding.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_pre_live_timer_reminder_view, this, false);
        addView(view);
        // id tracks the view being looked up so a missing one can be reported by name
        int id = R.id.btn_reminder;
        // Each lookup runs only if the previous one succeeded; the first missing view leaves its
        // id in id and control jumps to the exception below.
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder2.findChildViewById(id, view);
        if (appCompatButton != null) {
            id = R.id.ll_timer_prelive;
            LinearLayout linearLayout = (LinearLayout) ViewFinder2.findChildViewById(id, view);
            if (linearLayout != null) {
                id = R.id.tv_start_in;
                // tv_start_in must exist but is not kept in the binding.
                if (((AlohaTextView) ViewFinder2.findChildViewById(id, view)) != null) {
                    id = R.id.tv_status_desc;
                    AlohaTextView alohaTextView = (AlohaTextView) ViewFinder2.findChildViewById(id, view);
                    if (alohaTextView != null) {
                        id = R.id.tv_status_event;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder2.findChildViewById(id, view);
                        if (appCompatTextView != null) {
                            id = R.id.tv_timer_event;
                            AlohaTextView alohaTextView2 = (AlohaTextView) ViewFinder2.findChildViewById(id, view);
                            if (alohaTextView2 != null) {
                                this.binding = new HeaderTimerReminderBinding((ConstraintLayout) view, appCompatButton, linearLayout, alohaTextView, appCompatTextView, alohaTextView2);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that id's resource, for
        // example btn_reminder's when the button is absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * true gives the checkmark icon with the inactive tint and text color; false gives the
     * notification icon colored from the icon_static_white theme attribute, a pink fill and white
     * text.
     */
    public final void setButtonReminderStyle(boolean z) {
        if (z) {
            AppCompatButton appCompatButton = this.binding.btnReminder;
            // Resource id 0 in the other three slots leaves no drawable there.
            appCompatButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkmark_reminder, 0, 0, 0);
            appCompatButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(appCompatButton.getContext(), R.color.border_button_reminder_inactive)));
            appCompatButton.setTextColor(ContextCompat.getColor(appCompatButton.getContext(), R.color.text_reminder_inactive));
        } else {
            AppCompatButton appCompatButton2 = this.binding.btnReminder;
            IconManager instance = IconManager.INSTANCE;
            Context context = appCompatButton2.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Icon icon = Icon.NAVIGATION_16_NOTIFICATION;
            Context context2 = appCompatButton2.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            // The icon goes only at the start position with its intrinsic bounds; null clears the
            // other three positions.
            appCompatButton2.setCompoundDrawablesWithIntrinsicBounds(instance.getIconDrawable(context, icon, AlohaAttributeManager.INSTANCE.getColorFromAttribute(context2, com.obvaria.asphalt.aloha.R.attr.icon_static_white)), null, null, null);
            appCompatButton2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(appCompatButton2.getContext(), R.color.aloha_pink_fill_active_primary)));
            appCompatButton2.setTextColor(ContextCompat.getColor(appCompatButton2.getContext(), R.color.white));
        }
    }

    public final void setPreLiveTimerData(PreLiveTimerData preLiveTimerData) {
        Intrinsics.checkNotNullParameter(preLiveTimerData, "preLiveTimerData");
        this.preLiveTimerData = preLiveTimerData;
    }

    public final void setTimerText(String str) {
        Intrinsics.checkNotNullParameter(str, "timeInStr");
        this.binding.tvTimerEvent.setText((CharSequence)str);
    }

    /**
     * Every state except EVENT_TIMER_NOT_STARTED first makes the whole view visible, so a header
     * hidden by that state reappears when any other state follows. EVENT_TIMER_STARTED shows the
     * countdown row and the button and hides the description. The three later states hide the
     * countdown row, show the description and set the status title.
     */
    public final void setPreLiveTimerState(PreLiveTimerState preLiveTimerState) {
        Intrinsics.checkNotNullParameter((Object) preLiveTimerState, "preLiveTimerState");
        if (preLiveTimerState != PreLiveTimerState.EVENT_TIMER_NOT_STARTED) {
            String str = "binding.tvStatusDesc";
            String str2 = "binding.btnReminder";
            String str3 = "binding.llTimerPrelive";
            Object[] objArr;
            String string;
            PreLiveTimerData preLiveTimerData;
            if (preLiveTimerState != PreLiveTimerState.EVENT_TIMER_STARTED) {
                if (preLiveTimerState != PreLiveTimerState.EVENT_TIMER_FINISHED) {
                    if (preLiveTimerState != PreLiveTimerState.EVENT_CANCELLED) {
                        if (preLiveTimerState != PreLiveTimerState.EVENT_ALREADY_ENDED) {
                            return;
                        }
                        this.setVisibility(View.VISIBLE);
                        LinearLayout linearLayout = this.binding.llTimerPrelive;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, str3);
                        linearLayout.setVisibility(View.GONE);
                        AlohaTextView alohaTextView = this.binding.tvStatusDesc;
                        Intrinsics.checkNotNullExpressionValue(alohaTextView, str);
                        alohaTextView.setVisibility(View.VISIBLE);
                        AppCompatTextView appCompatTextView = this.binding.tvStatusEvent;
                        // The already-ended title uses the same color as the cancelled one.
                        appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.getContext(), R.color.text_reminder_event_cancelled));
                        appCompatTextView.setText(FragmentExtKt.getStringFromView(R.string.text_event_title_already_ended, appCompatTextView));
                        AppCompatButton appCompatButton = this.binding.btnReminder;
                        Intrinsics.checkNotNullExpressionValue(appCompatButton, str2);
                        // The reminder button is hidden here, as in the cancelled state.
                        appCompatButton.setVisibility(View.GONE);
                        this.binding.tvStatusDesc.setText((CharSequence)FragmentExtKt.getStringFromView(R.string.text_event_desc_already_ended, this));
                        return;
                    }
                    this.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout2 = this.binding.llTimerPrelive;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, str3);
                    linearLayout2.setVisibility(View.GONE);
                    AlohaTextView alohaTextView3 = this.binding.tvStatusDesc;
                    Intrinsics.checkNotNullExpressionValue(alohaTextView3, str);
                    alohaTextView3.setVisibility(View.VISIBLE);
                    AppCompatTextView appCompatTextView2 = this.binding.tvStatusEvent;
                    appCompatTextView2.setTextColor(ContextCompat.getColor(appCompatTextView2.getContext(), R.color.text_reminder_event_cancelled));
                    appCompatTextView2.setText(FragmentExtKt.getStringFromView(R.string.text_event_title_cancelled, appCompatTextView2));
                    AppCompatButton appCompatButton2 = this.binding.btnReminder;
                    Intrinsics.checkNotNullExpressionValue(appCompatButton2, str2);
                    appCompatButton2.setVisibility(View.GONE);
                    alohaTextView3 = this.binding.tvStatusDesc;
                    Intrinsics.checkNotNullExpressionValue(alohaTextView3, str);
                    objArr = new Object[1];
                    preLiveTimerData = this.preLiveTimerData;
                    // A missing data object and a null name both give an empty string, so the
                    // format always receives one argument.
                    String streamerUserName = preLiveTimerData != null ? preLiveTimerData.streamerUserName : null;
                    objArr[0] = streamerUserName == null ? "" : streamerUserName;
                    // Arrays.copyOf makes a one-element copy of the argument array for the varargs
                    // getString call.
                    string = this.getContext().getString(R.string.text_event_desc_cancelled, Arrays.copyOf(objArr, 1));
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(res, *formatArgs)");
                    preLiveTimerData = this.preLiveTimerData;
                    // The name is read again for the single-item keyword list passed with the
                    // formatted text to HtmlUtils.boldKeywords; it is empty when the data or the
                    // name is null.
                    streamerUserName = preLiveTimerData != null ? preLiveTimerData.streamerUserName : null;
                    alohaTextView3.setText(HtmlUtils.boldKeywords(string, java.util.Collections.singletonList(streamerUserName != null ? streamerUserName : "")));
                    return;
                }
                this.setVisibility(View.VISIBLE);
                LinearLayout linearLayout3 = this.binding.llTimerPrelive;
                Intrinsics.checkNotNullExpressionValue(linearLayout3, str3);
                linearLayout3.setVisibility(View.GONE);
                AlohaTextView alohaTextView4 = this.binding.tvStatusDesc;
                Intrinsics.checkNotNullExpressionValue(alohaTextView4, str);
                alohaTextView4.setVisibility(View.VISIBLE);
                AppCompatTextView appCompatTextView3 = this.binding.tvStatusEvent;
                appCompatTextView3.setTextColor(ContextCompat.getColor(appCompatTextView3.getContext(), R.color.text_reminder_active));
                // The finished timer uses the not-started title in the active color and keeps the
                // reminder button visible.
                appCompatTextView3.setText(FragmentExtKt.getStringFromView(R.string.text_event_title_not_started, appCompatTextView3));
                AppCompatButton appCompatButton3 = this.binding.btnReminder;
                Intrinsics.checkNotNullExpressionValue(appCompatButton3, str2);
                appCompatButton3.setVisibility(View.VISIBLE);
                this.binding.tvStatusDesc.setText((CharSequence)FragmentExtKt.getStringFromView(R.string.text_timer_finished, this));
                return;
            }
            // tvStatusEvent is not touched here, so its text and color stay as an earlier state
            // left them.
            this.setVisibility(View.VISIBLE);
            AppCompatButton appCompatButton4 = this.binding.btnReminder;
            Intrinsics.checkNotNullExpressionValue(appCompatButton4, str2);
            appCompatButton4.setVisibility(View.VISIBLE);
            AlohaTextView alohaTextView5 = this.binding.tvStatusDesc;
            Intrinsics.checkNotNullExpressionValue(alohaTextView5, str);
            alohaTextView5.setVisibility(View.GONE);
            LinearLayout linearLayout4 = this.binding.llTimerPrelive;
            Intrinsics.checkNotNullExpressionValue(linearLayout4, str3);
            linearLayout4.setVisibility(View.VISIBLE);
            return;
        }
        // Hides the entire header and leaves the children's visibility as it was, for the next
        // state to adjust.
        this.setVisibility(View.GONE);
    }

    public final void setReminderClickListener(ReminderClickCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.reminderClickListener = listener;
        // onReminderClick reads the field at the time it runs, so a later call here replaces the
        // callback it forwards to.
        this.binding.btnReminder.setOnClickListener(new ClickHandler2(this, 10));
    }

    /**
     * Static, taking the view explicitly as its first argument; the clicked view argument is
     * ignored.
     */
    static void onReminderClick(HeaderTimerReminderView headerTimerReminderView, View view) {
        Intrinsics.checkNotNullParameter(headerTimerReminderView, "this$0");
        ReminderClickCallback callback = headerTimerReminderView.reminderClickListener;
        if (callback != null) {
            callback.onReminderClick();
        }
    }
}
