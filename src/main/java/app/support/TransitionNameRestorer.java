/*
 * Runnable that walks four parallel lists and, for each index below count, passes a source view
 * with its name, then a target view with its name, to xw4.i.v.
 */
package app.support;

import android.view.View;

import java.util.ArrayList;

import app.support.xw4;

public final class TransitionNameRestorer implements Runnable {

  public final int count;
  public final ArrayList<View> sourceViews;
  public final ArrayList<String> sourceNames;
  public final ArrayList<View> targetViews;
  public final ArrayList<String> targetNames;

  public TransitionNameRestorer(
      int count,
      ArrayList<View> sourceViews,
      ArrayList<String> sourceNames,
      ArrayList<View> targetViews,
      ArrayList<String> targetNames) {
    this.count = count;

    this.sourceViews = sourceViews;
    this.sourceNames = sourceNames;
    this.targetViews = targetViews;
    this.targetNames = targetNames;
  }

  @Override
  public void run() {
    // Each list needs at least count entries, or get throws IndexOutOfBoundsException; the lists
    // are held by reference, so later edits are seen.
    for (int i = 0; i < count; i++) {
      xw4.i.v(sourceViews.get(i), sourceNames.get(i));
      xw4.i.v(targetViews.get(i), targetNames.get(i));
    }
  }
}
