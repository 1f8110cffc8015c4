/*
 * Binds one settings-row layout: the constructor looks up seven child views by ID and keeps them
 * in a SettingItemBinding, failing at once if any view is absent.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvaria.app.util.SwitchButton;
import com.telvazo.android.R;

public final class SettingItemViewHolder extends BaseViewHolder {
  /**
   * Holds the views found by the constructor; it is assigned only when every lookup succeeds.
   */
  public final SettingItemBinding binding;

  public SettingItemViewHolder(View view, View parentView) {
    super(view, parentView);
    // missingId always names the view that is being looked up, so on failure it gives the first
    // absent ID in lookup order.
    int missingId = R.id.btnSwitch;
    SwitchButton btnSwitch = (SwitchButton)ViewFinder2.findView(R.id.btnSwitch, view);
    if(btnSwitch != null) {
      missingId = R.id.ivSettingChevron;
      ImageView ivSettingChevron = (ImageView)ViewFinder2.findView(R.id.ivSettingChevron, view);
      if(ivSettingChevron != null) {
        missingId = R.id.ivSettingItemIcon;
        ImageView ivSettingItemIcon = (ImageView)ViewFinder2.findView(R.id.ivSettingItemIcon, view);
        if(ivSettingItemIcon != null) {
          missingId = R.id.rightIconContainer;
          RelativeLayout rightIconContainer = (RelativeLayout)ViewFinder2.findView(R.id.rightIconContainer, view);
          if(rightIconContainer != null) {
            missingId = R.id.tvSectionsHeader;
            TextView tvSectionsHeader = (TextView)ViewFinder2.findView(R.id.tvSectionsHeader, view);
            if(tvSectionsHeader != null) {
              missingId = R.id.tvSettingItemName;
              TextView tvSettingItemName = (TextView)ViewFinder2.findView(R.id.tvSettingItemName, view);
              if(tvSettingItemName != null) {
                missingId = R.id.tvSettingItemValue;
                TextView tvSettingItemValue = (TextView)ViewFinder2.findView(R.id.tvSettingItemValue, view);
                if(tvSettingItemValue != null) {
                  // The root view must be a ConstraintLayout, or this cast throws
                  // ClassCastException.
                  this.binding = new SettingItemBinding((ConstraintLayout)view, btnSwitch, ivSettingChevron, ivSettingItemIcon, tvSectionsHeader, tvSettingItemName, tvSettingItemValue);
                  return;
                }
              }
            }
          }
        }
      }
    }

    String resourceName = view.getResources().getResourceName(missingId);
    // If ivSettingChevron is absent, for example, the message ends with its full resource name in
    // package:id/ivSettingChevron form.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
