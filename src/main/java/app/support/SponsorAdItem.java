/*
 * A list item that shows one banner ad for a fixed ad unit. bind creates a new AdManagerAdView,
 * sizes it, starts a load and adds it to the FrameLayout root. unbind destroys each ad view in the
 * root, empties the root, then unbinds the holder. A recycled row therefore starts without ads
 * from its last bind.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.telvazo.android.R;

public final class SponsorAdItem extends BaseListItem {
   public final String adUnitId;

   public SponsorAdItem(String sponsorUnitId) {
      Intrinsics.checkNotNullParameter(sponsorUnitId, "sponsorUnitId");
      this.adUnitId = sponsorUnitId;
   }

   @Override
   public final void unbind(ListItemViewHolder holder) {
      ItemViewHolder viewHolder = (ItemViewHolder)holder;
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      // The holder's binding must be a SponsorViewHolder, or the cast throws.
      FrameLayout adRoot = ((SponsorViewHolder)viewHolder.binding).root;
      // Only AdManagerAdView children are destroyed, but removeAllViews below still detaches every
      // child.
      for (int i = 0; i < adRoot.getChildCount(); i++) {
         View child = adRoot.getChildAt(i);
         if (child instanceof AdManagerAdView) {
            ((AdManagerAdView)child).destroy();
         }
      }
      ((SponsorViewHolder)viewHolder.binding).root.removeAllViews();
      viewHolder.unbind();
   }

   @Override
   public final void bind(ViewBinding binding, int position) {
      SponsorViewHolder viewBinding = (SponsorViewHolder)binding;
      Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
      // Each bind sends a fresh request built with no extra options.
      AdManagerAdRequest request = (new AdManagerAdRequest.Builder()).build();
      Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
      FrameLayout root = viewBinding.root;
      Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
      AdManagerAdView adView = new AdManagerAdView(root.getContext());
      adView.setAdUnitId(this.adUnitId);
      // Asks for a banner 320 dp wide in the size that suits the current orientation.
      AdSize adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(root.getContext(), 320);
      adView.setAdSize(adSize);
      adView.loadAd(request);
      adView.setAdListener(new SponsorAdListener(adView));
      // bind never clears the root, so it depends on unbind having removed ad views from an
      // earlier bind.
      root.addView(adView);
   }

   @Override
   public final ViewBinding initializeViewBinding(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // view must be the FrameLayout root of the item_sponsor layout, or the cast throws.
      return new SponsorViewHolder((FrameLayout)view);
   }

   @Override
   public final int getLayout() {
      return R.layout.item_sponsor;
   }
}
