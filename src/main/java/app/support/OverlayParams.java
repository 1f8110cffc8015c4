/*
 * Mutable holder that groups a window manager, a rotation listener, an overlay presenter and an
 * int mode.
 */
package app.support;

import android.view.WindowManager;

public final class OverlayParams {

    public WindowManager windowManager;
    public ScreenRotationListener controller;
    public OverlayPresenter presenter;
    public int mode;
}
