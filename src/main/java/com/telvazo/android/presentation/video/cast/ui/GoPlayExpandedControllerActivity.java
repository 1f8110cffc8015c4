/*
 * Expanded cast controller screen that applies the saved app language and adds closed-caption and
 * loading-indicator handling through a CastCaptionsController. The controller is created in
 * onCreate, bound to the first button slot and to a loader view, and disposed in onDestroy before
 * the superclass is torn down.
 */
package com.telvazo.android.presentation.video.cast.ui;

import app.support.LocaleHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brightcove.cast.DefaultExpandedControllerActivity;
import com.telvazo.android.R;

public final class GoPlayExpandedControllerActivity extends DefaultExpandedControllerActivity {

    public CastCaptionsController uiMediaMediaController;

    @Override
    public void attachBaseContext(Context base) {
        // A null base is passed through as null instead of being localised.
        super.attachBaseContext(base != null ? LocaleHelper.applySavedLanguage(base) : null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        uiMediaMediaController = new CastCaptionsController(this);

        // Slot 0 of the expanded controller's button row becomes the caption toggle.
        ImageView ccButton = getButtonImageViewAt(0);
        uiMediaMediaController.bindViewToClosedCaption(ccButton);

        // Inflated with no parent, so the view is not added to this screen's layout; only its
        // lav_loader child is handed to the controller.
        View loaderView = LayoutInflater.from(this).inflate(R.layout.layout_goplay_loader, null);
        uiMediaMediaController.bindViewToLoadingIndicator(loaderView.findViewById(R.id.lav_loader));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the controller created in onCreate, ahead of the superclass teardown.
        uiMediaMediaController.dispose();
        super.onDestroy();
    }
}
