/*
 * Image-load target that sets the loaded drawable as a MaterialButton's icon; when the load is
 * cleared, the button keeps its current icon because onLoadCleared does nothing.
 */
package app.support;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class ButtonIconTarget extends CustomImageTarget {

  public final MaterialButton button;

  public ButtonIconTarget(MaterialButton button) {
    super(0);
    this.button = button;
  }

  @Override
  public void onResourceReady(Object resource, DataSourceInfo transition) {
    // The resource must be a Drawable, or the cast throws.
    Drawable drawable = (Drawable) resource;
    Intrinsics.checkNotNullParameter(drawable, "resource");
    this.button.setIcon(drawable);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
  }
}
