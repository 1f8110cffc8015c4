/*
 * View binding holding a LinearLayout container and a TextView label. getRoot returns the
 * container.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
  public final LinearLayout container;
  public final TextView label;

  public LinearTextBinding(LinearLayout container, TextView label) {
    this.container = container;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return container;
  }
}
