/*
 * Holds direct references to the views of a detail sheet layout so callers can reach them without
 * lookups, and reports the outer ConstraintLayout as the root.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;

public final class DetailSheetBinding
  implements ViewBinding
{

  public final TextView actionButton;
  public final TextView actionTextView;
  public final AlohaButton confirmButton;
  public final TextView descriptionTextView;
  public final ConstraintLayout detialSheetRootConstraint;
  public final TextView footerTextView;
  public final LinearLayout headerLayout;
  public final RecyclerView recyclerView;
  public final ConstraintLayout rootView;
  public final RecyclerView subscriptionRecyclerView;
  public final TextView titleTextView;
  public final LinearLayout tv_another_plan_container;

  /**
   * Parameters arrive in a different order from the field declarations: root, then the sheet
   * constraint, the action button and the header. Several neighbouring parameters share a type, so
   * callers must keep exactly this order; a swap still compiles but binds the wrong view.
   */
  public DetailSheetBinding(ConstraintLayout rootView, ConstraintLayout detialSheetRootConstraint, TextView actionButton, LinearLayout headerLayout, TextView actionTextView, TextView descriptionTextView, AlohaButton confirmButton, LinearLayout tv_another_plan_container, TextView footerTextView, RecyclerView recyclerView, RecyclerView subscriptionRecyclerView, TextView titleTextView)
  {
    this.rootView = rootView;
    this.detialSheetRootConstraint = detialSheetRootConstraint;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.actionTextView = actionTextView;
    this.descriptionTextView = descriptionTextView;
    this.confirmButton = confirmButton;
    this.tv_another_plan_container = tv_another_plan_container;
    this.footerTextView = footerTextView;
    this.recyclerView = recyclerView;
    this.subscriptionRecyclerView = subscriptionRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  public final View getRoot()
  {
    // Returns the first constructor argument, not detialSheetRootConstraint.
    return rootView;
  }
}
