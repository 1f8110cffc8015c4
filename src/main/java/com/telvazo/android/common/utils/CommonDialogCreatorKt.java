/*
 * Builds two kinds of dialog card for an activity. createNoNetworkDialog reads its title,
 * description and call-to-action text from string resources and pairs them with a Wi-Fi icon. It
 * registers one dismiss callback in three places. createAlohaErrorDialog inflates an error card
 * layout, fills its title and description, and wires its button to the given click action. It then
 * hands the root view to AlohaCardFactory, and fails with the resource name if the layout lacks
 * any expected view.
 */
package com.telvazo.android.common.utils;

import kotlin.jvm.functions.Function0;
import app.support.Intrinsics;
import app.support.ViewFinder2;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.card.AlohaCard;
import com.obvaria.asphalt.aloha.card.AlohaCardFactory;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.common.R;

public final class CommonDialogCreatorKt {

  public static final CustomSingleActionDialogCard createNoNetworkDialog(
      final GoPlayBaseActivity context,
      final Function0 onDismissListener
  ) {
    Intrinsics.checkNotNullParameter(context, "context");
    final String title = context.getString(com.telvazo.android.R.string.common_dialog_no_network_title);
    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…_dialog_no_network_title)");
    final String description = context.getString(com.telvazo.android.R.string.common_dialog_no_network_description);
    Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…g_no_network_description)");
    final Integer icon = com.telvazo.android.R.drawable.play_spot_network_wifi;
    final String ctaText = context.getString(com.telvazo.android.R.string.no_network_cta);
    Intrinsics.checkNotNullExpressionValue(ctaText, "context.getString(R.string.no_network_cta)");

    // onDismissListener goes to this wrapper, to the card's onDismissListener field and to the
    // inner card's user-dismiss listener, so the same callback is registered by all three routes.
    final CommonDialogCreatorKt$createNoNetworkDialog$dialog$1 dialog =
        new CommonDialogCreatorKt$createNoNetworkDialog$dialog$1(
            onDismissListener
        );

    final CustomSingleActionDialogCard card = new CustomSingleActionDialogCard(
        context,
        title,
        description,
        icon,
        ctaText,
        dialog
    );
    card.onDismissListener = onDismissListener;
    card.card.setUserDismissListener(onDismissListener);
    return card;
  }

  public static final AlohaCard createAlohaErrorDialog(
      final FragmentActivity activity,
      final String title,
      final String description,
      final Function0 onClick
  ) {
    View view = LayoutInflater.from(activity).inflate(R.layout.aloha_error_dialog_card, null, false);
    // id always holds the last view ID looked up, so the exception below names the first missing
    // view; for example, a layout with btn_positive but no tv_description reports tv_description.
    int id = R.id.btn_positive;
    AlohaButton alohaButton = (AlohaButton) ViewFinder2.findChildViewById(id, view);
    if (alohaButton != null) {
      id = R.id.tv_description;
      TextView descriptionView = (AlohaTextView) ViewFinder2.findChildViewById(id, view);
      if (descriptionView != null) {
        id = R.id.tv_title;
        TextView titleView = (AlohaTextView) ViewFinder2.findChildViewById(id, view);
        if (titleView != null) {
          // The cast requires the layout's root element to be a ConstraintLayout.
          ConstraintLayout root = (ConstraintLayout) view;
          titleView.setText(title);
          descriptionView.setText(description);
          alohaButton.setOnClickListener(new CommonDialogCreatorKt$createAlohaErrorDialog$1$1(onClick));
          AlohaCardFactory.Companion companion = AlohaCardFactory.Companion;
          Intrinsics.checkNotNullExpressionValue(root, "view.root");
          return companion.getDialogCard(activity, root);
        }
      }
    }
    // Reached only when one of the three lookups returned null.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
