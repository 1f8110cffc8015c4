/*
 * Walks the app's screens from its launch intent while a local Backend runs. run creates and
 * resumes each activity. settle drives the main looper until that screen starts another activity
 * or SETTLE_MS passes. Then the screen's shown texts and latest toast are printed, and save draws
 * its window and any showing dialog to a PNG. resolve turns the started intent into one of this
 * package's activities or ends the walk, and MAX_SCREENS bounds its length.
 */
package com.telvazo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, as its host starts it: the backend stand-in first, then the Application and
 * the launcher activity that the manifest declares; each activity that a screen starts is
 * followed. Every screen's visible texts are printed and its picture saved as
 * target/start/NN-Activity.png. Run: mvn -o -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class AppStart {
    // Bounds the walk, so screens that keep starting one another still stop after ten pictures.
    static final int MAX_SCREENS = 10;
    // This is a wall-clock budget per screen; polled every 50 ms, it allows about 60 looper
    // passes.
    static final long SETTLE_MS = 3000;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (Backend backend = new Backend()) {
            System.out.println("backend stand-in at " + backend.start());
            run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        }
    }

    /** Starts the activity of the intent, and then each one the screen starts in its turn. */
    static void run(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null intent ends the loop. It comes from a package with no launcher entry, or from a
        // screen that leaves the app.
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            String name = intent.getComponent().getClassName();
            // The intent is passed on so the activity can read its extras; setup takes the
            // activity through create, start and resume and makes it visible.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                    .setup().get();
            // Settling comes before printing, so texts filled in by posted or background work
            // appear in the output.
            Intent next = settle(app);
            System.out.println("== screen " + n + ": " + name);
            for (View root : roots(activity)) printTexts(root);
            // The toast text is the latest of the whole run, so one screen's toast can print again
            // under the next screen.
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) System.out.println("  toast: " + toast);
            save(roots(activity), String.format("target/start/%02d-%s.png", n, activity.getClass().getSimpleName()));
            intent = next == null ? null : resolve(app, next);
        }
    }

    /** Runs the main looper until the screen starts another activity, or for SETTLE_MS. */
    private static Intent settle(Application app) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        // Each pass runs the main looper's due tasks, then checks whether one of them started an
        // activity. getNextStartedActivity also removes that intent, so it is seen only once. The
        // sleep gives background threads time to post their results.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    /** The started intent with its activity, or null (printed) when it leaves the app. */
    private static Intent resolve(Application app, Intent next) {
        // An implicit intent is resolved through the package manager. If it matches nothing or
        // another package's activity, the walk ends; otherwise it is made explicit so run can read
        // its class name.
        if (next.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("== leaves the app: " + next);
                return null;
            }
            next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return next;
    }

    private static View[] roots(Activity activity) {
        // The latest dialog may belong to an earlier screen or already be dismissed, so it is
        // drawn only while it still shows, over the activity's window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = activity.getWindow().getDecorView();
        return dialog != null && dialog.isShowing() ? new View[]{decor, dialog.getWindow().getDecorView()} : new View[]{decor};
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    /** Draws the activity's window and, centred over it, a dialog that shows. */
    private static void save(View[] roots, String path) throws Exception {
        int w = 1080, h = 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < roots.length; i++) {
            // The activity's window is measured to fill the canvas exactly, while a dialog is
            // measured only up to the canvas size, so it keeps its own size.
            int mode = i == 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            View root = roots[i];
            root.measure(View.MeasureSpec.makeMeasureSpec(w, mode), View.MeasureSpec.makeMeasureSpec(h, mode));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            int save = canvas.save();
            // Centres each root: the full window gets no shift, and an 800 by 600 dialog is moved
            // by 140 and 660.
            canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File out = new File(path);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  picture: " + out);
    }
}
