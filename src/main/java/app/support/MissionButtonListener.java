package app.support;

import com.telvazo.android.data.models.common.CallToAction;

/** Callbacks of the floating mission button: shown, header clicked, and its call to action. */
public interface MissionButtonListener {
    void onShown();

    void onHeaderClicked();

    void onCtaClick(CallToAction callToAction);
}
