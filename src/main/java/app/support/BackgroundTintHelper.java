/*
 * Keeps a view's background tint in step with three sources: a tint looked up from the background
 * resource id (backgroundTint), a tint set through the support setters (supportTint), and the
 * platform tint read back from the view. loadFromAttributes reads the styleable attributes. Each
 * setter updates its stored spec and then calls applySupportBackgroundTint, which picks one spec
 * and applies it to the current background drawable. tmpTintInfo is reused scratch space, so the
 * platform check allocates at most once.
 */
package app.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.R;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
    /**
     * Tint list cached by TintManager for backgroundResId; null when that resource has none or
     * after resetBackground.
     */
    public TintSpec backgroundTint;
    /**
     * -1 means no background resource is known. It is set by loadFromAttributes or
     * setBackgroundResource and put back to -1 by resetBackground.
     */
    public int backgroundResId = -1;
    public final View view;
    public final TintManager tintManager;
    /**
     * Created by the first support setter and never set back to null afterwards; when present it
     * outranks backgroundTint in the fallback below.
     */
    public TintSpec supportTint;
    /**
     * Scratch spec for the platform-tint check, reset at the start of each use.
     */
    public TintSpec tmpTintInfo;

    public BackgroundTintHelper(View view) {
        this.view = view;
        tintManager = TintManager.get();
    }

    /**
     * Does nothing without a background drawable; otherwise applies at most one spec per call.
     */
    public final void applySupportBackgroundTint() {
        Drawable background = this.view.getBackground();
        if (background != null) {
            boolean tintApplied = true;
            // On API 22 and above, the platform path is tried only when a resource tint exists. On
            // API 21 it is always tried, and below 21 it is skipped. For example, on API 28 with
            // backgroundTint null, control goes straight to the supportTint/backgroundTint
            // fallback.
            if (Build.VERSION.SDK_INT > 21 ? backgroundTint != null : Build.VERSION.SDK_INT == 21) {
                if (this.tmpTintInfo == null) {
                    this.tmpTintInfo = new TintSpec();
                }
                // Clear the scratch spec so values from an earlier call cannot leak into this one.
                TintSpec info = this.tmpTintInfo;
                info.tintList = null;
                info.hasTintList = false;
                info.tintMode = null;
                info.hasTintMode = false;
                WeakHashMap<View, ViewAnimationState> animations = ViewHelper.viewAnimations;
                ColorStateList tintList = ViewHelper.TintImpl.getBackgroundTintList(this.view);
                if (tintList != null) {
                    info.hasTintList = true;
                    info.tintList = tintList;
                }
                PorterDuff.Mode tintMode = ViewHelper.TintImpl.getBackgroundTintMode(this.view);
                if (tintMode != null) {
                    info.hasTintMode = true;
                    info.tintMode = tintMode;
                }
                // If the view reports neither a platform tint list nor a mode, fall through to the
                // stored specs; otherwise the platform tint is applied and the method returns.
                if (!info.hasTintList && !info.hasTintMode) {
                    tintApplied = false;
                } else {
                    TintManager.applyDrawableTint(background, info, this.view.getDrawableState());
                }
                if (tintApplied) {
                    return;
                }
            }
            TintSpec info2;
            // supportTint wins over the resource tint; when both are null nothing is applied.
            if (supportTint != null) {
                info2 = supportTint;
                TintManager.applyDrawableTint(background, info2, this.view.getDrawableState());
            } else if (backgroundTint != null) {
                info2 = backgroundTint;
                TintManager.applyDrawableTint(background, info2, this.view.getDrawableState());
            }
        }
    }

    /**
     * Reads background, backgroundTint and backgroundTintMode from attrs. The finally block
     * recycles the styled attributes even if a read throws.
     */
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        StyledAttributes a = StyledAttributes.obtain(this.view.getContext(), attrs, R.styleable.ViewBackgroundHelper, defStyleAttr);
        View view = this.view;
        ViewHelper.saveAttributeDataForStyleable(view, view.getContext(), R.styleable.ViewBackgroundHelper, attrs, a.typedArray, defStyleAttr);
        try {
            if (a.hasValue(R.styleable.ViewBackgroundHelper_android_background)) {
                // getResourceId returns the default -1 when the attribute is not a resource
                // reference.
                this.backgroundResId = a.getResourceId(R.styleable.ViewBackgroundHelper_android_background, -1);
                TintManager tintManager = this.tintManager;
                Context context = this.view.getContext();
                int i = this.backgroundResId;
                ColorStateList tintList;
                // The tint cache is read while holding the TintManager's lock.
                synchronized (tintManager) {
                    tintList = tintManager.cache.getTintList(i, context);
                }
                if (tintList != null) {
                    setInternalBackgroundTint(tintList);
                }
            }
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
                ViewHelper.setBackgroundTintList(this.view, a.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint));
            }
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
                ViewHelper.TintImpl.setBackgroundTintMode(this.view, TintModeParser.parseMode(a.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
                // On API 21 only, if the view has a background and some platform tint, the
                // drawable is synced to the view's drawable state and then set on the view again.
                if (Build.VERSION.SDK_INT == 21) {
                    View tintedView = this.view;
                    Drawable background = tintedView.getBackground();
                    boolean hasTints = ViewHelper.TintImpl.getBackgroundTintList(tintedView) != null || ViewHelper.TintImpl.getBackgroundTintMode(tintedView) != null;
                    if (background != null && hasTints) {
                        if (background.isStateful()) {
                            background.setState(tintedView.getDrawableState());
                        }
                        ViewHelper.BackgroundImpl.setBackground(tintedView, background);
                    }
                }
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Forgets the resource id and its tint; supportTint is kept and still applies.
     */
    public final void resetBackground() {
        this.backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    /**
     * A null tintManager or a resource with no cached tint list leaves backgroundTint null.
     */
    public final void setBackgroundResource(int i) {
        ColorStateList colorStateList;
        this.backgroundResId = i;
        if (tintManager != null) {
            TintManager tintManager = this.tintManager;
            Context context = this.view.getContext();
            synchronized (tintManager) {
                colorStateList = tintManager.cache.getTintList(i, context);
            }
        } else {
            colorStateList = null;
        }
        setInternalBackgroundTint(colorStateList);
        applySupportBackgroundTint();
    }

    /**
     * A null list drops the spec entirely rather than keeping one with no list.
     */
    public final void setInternalBackgroundTint(ColorStateList tintList) {
        if (tintList != null) {
            if (this.backgroundTint == null) {
                this.backgroundTint = new TintSpec();
            }
            this.backgroundTint.tintList = tintList;
            this.backgroundTint.hasTintList = true;
        } else {
            this.backgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    /**
     * hasTintList becomes true even when tintList is null.
     */
    public final void setSupportBackgroundTintList(ColorStateList tintList) {
        if (this.supportTint == null) {
            this.supportTint = new TintSpec();
        }
        this.supportTint.tintList = tintList;
        this.supportTint.hasTintList = true;
        applySupportBackgroundTint();
    }

    public final void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        if (this.supportTint == null) {
            this.supportTint = new TintSpec();
        }
        this.supportTint.tintMode = mode;
        this.supportTint.hasTintMode = true;
        applySupportBackgroundTint();
    }

    /**
     * Both getters return null until a support setter has created supportTint.
     */
    public final ColorStateList getSupportBackgroundTintList() {
        return this.supportTint != null ? this.supportTint.tintList : null;
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        return this.supportTint != null ? this.supportTint.tintMode : null;
    }
}
