// Stand-in for the Brightcove cast plugin (not served).
package com.brightcove.cast.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.brightcove.cast.DefaultExpandedControllerActivity;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;

/** Drives the cast mini controller: it tracks the receiver's playing state and opens the expanded controls. */
public class BrightcoveCastMediaManager {
    private boolean remotePlaying;

    public static void a(BrightcoveCastMediaManager manager, Event event) {
        if (EventType.DID_PLAY.equals(event.type)) {
            manager.remotePlaying = true;
        } else if (EventType.DID_PAUSE.equals(event.type) || EventType.DID_STOP.equals(event.type)) {
            manager.remotePlaying = false;
        }
    }

    /** The overlay takes every touch, so the local player under it gets none while casting. */
    public static boolean c(MotionEvent event, View view) {
        return true;
    }

    /** Opens the expanded cast controls. */
    public static void d(BrightcoveCastMediaManager manager, Context context, View view) {
        context.startActivity(new Intent(context, DefaultExpandedControllerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Closes the dialog the click came from. */
    public static void e(BrightcoveCastMediaManager manager, Object dialog, View view) {
        if (dialog instanceof DialogInterface) {
            ((DialogInterface) dialog).dismiss();
        }
    }
}
