/*
 * Shows an in-app toast card inside an activity's content view and later slides it out. showToast
 * applies defaults from a bit mask, inflates and styles the card if none is showing, adds it with
 * a layout listener, then schedules dismissToast after a delay set by the duration. dismissToast
 * finds the card by id, animates it off toward its edge and removes it when the animation ends.
 */
package app.support;

import android.animation.Animator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.telvazo.common.R;
import com.telvazo.common.views.ToastBackgroundColor;
import com.telvazo.common.views.ToastDuration;
import com.telvazo.common.views.ToastLocation;

public final class ToastHelper {
  // Each set bit of defaultsMask makes the matching optional argument take its default.
  public static void showToast(Activity activity, ToastDuration duration, String message, Integer iconRes,
      ToastLocation location, ToastBackgroundColor backgroundColor, Integer textColorRes, int defaultsMask) {
    // Bit 0x08 drops the icon; for example, a mask of 0x28 hides the icon and also moves the toast
    // to the top.
    if ((defaultsMask & 8) != 0) iconRes = null;

    int maxLines;
    // Bit 0x10 limits the text to two lines; otherwise the line count is unlimited.
    if ((defaultsMask & 0x10) != 0) {
      maxLines = 2;
    }else{
      maxLines = Integer.MAX_VALUE;
    }

    // Bits 0x20, 0x40 and 0x80 reset the location to TOP and clear the background and text colour
    // overrides.
    if ((defaultsMask & 0x20) != 0) {
        location = ToastLocation.TOP;
    }
    if ((defaultsMask & 0x40) != 0) {
      backgroundColor = null;
    }

    if ((defaultsMask & 0x80) != 0) {
      textColorRes = null;
    }
        ViewGroup parentLayout = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only one toast card can exist at a time. If one is already shown, nothing new is
        // inflated, but a dismissal is still scheduled below.
        if (parentLayout.findViewById(R.id.cv_toast_root) == null) {
          View view = LayoutInflater.from(activity).inflate(R.layout.layout_toast, parentLayout, false);
          CardView toast = (CardView) view;
          // missingId tracks which lookup failed. If the icon is missing, text stays null and the
          // exception names the icon id; otherwise it names the text id.
          int missingId = R.id.iv_toast;
          ImageView icon = (ImageView) ViewBindingUtils.findChildViewById(missingId, view);
          TextView text = null;
          if (icon != null) {
            missingId = R.id.tv_toast;
            text = (TextView) ViewBindingUtils.findChildViewById(missingId, view);
          }
          if (text == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
          }

        if (iconRes != null) {
          icon.setImageResource(iconRes);
        } else {
            // With no icon the image view is hidden instead of keeping the layout's own image.
            icon.setVisibility(View.GONE);
        }

        if (textColorRes != null) {
            text.setTextColor(ContextCompat.getColor(activity, textColorRes.intValue()));
        }

        text.setMaxLines(maxLines);
        text.setText(message);

        ViewGroup.LayoutParams layoutParams = toast.getLayoutParams();
        // Copies the inflated params into FrameLayout params so that gravity can be set on them.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams);
        // Other locations keep the inflated layout's gravity.
        switch (location) {
          case TOP:
            // top, centred horizontally
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            break;
          case BOTTOM:
            // bottom, centred horizontally
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            break;
          default:
            break;
        }
        toast.setLayoutParams(params);

        if (backgroundColor != null) {
            // Before addView the card has no parent, so getRootView returns the card itself.
            // Color.parseColor throws on a colour string it cannot parse.
            View rootView = toast.getRootView();
            if (rootView != null) {
              rootView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(backgroundColor.getColor())));
            }
        }

        parentLayout.addView(toast);
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener(parentLayout, toast, location));
      }

    // The lambdas need a final copy of location. Durations other than SHORT (2000 ms) and LONG
    // (3500 ms) schedule no dismissal, so the toast stays up.
    final ToastLocation dismissLocation = location;
    if (duration == ToastDuration.SHORT) {
      parentLayout.postDelayed(() -> dismissToast(activity, dismissLocation), 2000L);
    } else if (duration == ToastDuration.LONG) {
      parentLayout.postDelayed(() -> dismissToast(activity, dismissLocation), 3500L);
    }

  }

  public static void dismissToast(Activity activity, final ToastLocation toastLocation) {
    final ViewGroup parentLayout = (ViewGroup)activity.findViewById(android.R.id.content);
    final View toastLayout = activity.findViewById(R.id.cv_toast_root);
    if (toastLayout != null) {
      // The slide runs for 180 ms and moves by the card's bottom coordinate. From zero translation
      // this carries a top card fully above the parent's top edge, and a BOTTOM card moves down by
      // the same amount.
      ViewPropertyAnimator animator = toastLayout.animate().setDuration(180L).setInterpolator(new AccelerateDecelerateInterpolator());
      ViewPropertyAnimator slide;
      if (toastLocation == ToastLocation.BOTTOM) {
        slide = animator.translationYBy((float)toastLayout.getBottom());
      } else {
        slide = animator.translationYBy(-(float)toastLayout.getBottom());
      }

      slide.setListener(new Animator.AnimatorListener() {
        @Override
        public final void onAnimationCancel(Animator animation) {
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
          // Removing the card only when the animation ends keeps it visible while it slides; a
          // cancelled animation leaves it in place.
          parentLayout.removeView(toastLayout);
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
        }

        @Override
        public final void onAnimationStart(Animator animation) {
        }
      }).start();
    }

  }
}
