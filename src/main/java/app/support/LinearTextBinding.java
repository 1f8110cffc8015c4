package app.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The root is the container, not the label.
 */
public final class LinearTextBinding implements BaseViewHolder2 {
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
