/*
 * View holder that gives its superclass the same root view twice and stores it in both view and
 * rootView.
 */
package app.support;

import android.view.View;

public final class ViewPairHolder extends BindableViewHolder {

  public View view;
  public View rootView;

  public ViewPairHolder(View rootView) {
    super(rootView, rootView);
    this.view = this.rootView = rootView;
  }
}
