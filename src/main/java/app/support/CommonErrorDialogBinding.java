/*
 * Holds the views of the common error dialog layout: a root constraint layout, a button, a
 * description, an illustration and a title. The static inflate method builds the layout, looks up
 * each child by ID and constructs the binding only when all four are found. Callers then read the
 * public fields directly, and getRoot returns the layout root.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

public final class CommonErrorDialogBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final AlohaButton errorDialogButton;
   public final AlohaTextView errorDialogDescription;
   public final AlohaIllustrationView errorDialogIllustView;
   public final AlohaTextView errorDialogTitle;

   public CommonErrorDialogBinding(ConstraintLayout rootView, AlohaButton errorDialogButton, AlohaTextView errorDialogDescription, AlohaIllustrationView errorDialogIllustView, AlohaTextView errorDialogTitle) {
      this.rootView = rootView;
      this.errorDialogButton = errorDialogButton;
      this.errorDialogDescription = errorDialogDescription;
      this.errorDialogIllustView = errorDialogIllustView;
      this.errorDialogTitle = errorDialogTitle;
   }

   public static CommonErrorDialogBinding inflate(LayoutInflater inflater) {
      // Inflated with no parent and without attaching, so the caller decides where the root is
      // added.
      View view = inflater.inflate(R.layout.common_error_dialog_view, null, false);
      // The id variable is reassigned before each lookup, so after the first failed lookup it
      // still holds the ID that was missing.
      int id = R.id.error_dialog_button;
      AlohaButton button = (AlohaButton)ViewFinder.findChildView(id, view);
      if(button != null) {
         id = R.id.error_dialog_description;
         AlohaTextView description = (AlohaTextView)ViewFinder.findChildView(id, view);
         if(description != null) {
            id = R.id.error_dialog_illust_view;
            AlohaIllustrationView illustration = (AlohaIllustrationView)ViewFinder.findChildView(id, view);
            if(illustration != null) {
               id = R.id.error_dialog_title;
               AlohaTextView title = (AlohaTextView)ViewFinder.findChildView(id, view);
               if(title != null) {
                  // The layout root is cast to ConstraintLayout, so the layout must keep that root
                  // type.
                  return new CommonErrorDialogBinding((ConstraintLayout)view, button, description, illustration, title);
               }
            }
         }
      }

      // Reached only when a lookup returned null; the resource name of that ID goes into the
      // exception message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
