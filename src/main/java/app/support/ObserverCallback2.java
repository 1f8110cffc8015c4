/*
 * Single LiveData observer whose behaviour is chosen by the case id stored with its owner; each
 * case casts the owner to the type it expects, so id and owner must be paired correctly. The cases
 * cover a one-shot offline sync start, copying a profile into view model state, handling finished
 * token purchase work, redrawing an item view, driving the home feed fetch from profile load
 * status, and updating a cohost button.
 */
package app.support;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.google.gson.Gson;
import com.telvazo.android.data.models.profile.ProfileModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.adapter.epoxy.l3.ItemStandardEpoxyView;
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2;
import com.telvazo.common.R;
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

public final class ObserverCallback2 implements Observer {
  
  public final int caseId;
  public final Object owner;
  
  public ObserverCallback2(final Object owner, final int caseId) {
    this.caseId = caseId;
    this.owner = owner;
  }
  
  @Override
  public final void onChanged(Object object) {
    switch (this.caseId) {
      case 0: {
        // The observer removes itself first, so the sync task is queued on the disk executor only
        // once, for the first profile emission.
        final OfflineAssetRepo repo = (OfflineAssetRepo) this.owner;
        NullChecks.requireParameter(repo, "this$0");
        final LiveData profileLiveData = repo.profile;
        if (profileLiveData == null) {
          NullChecks.throwUninitialized("profile");
          throw null;
        }
        profileLiveData.removeObserver(repo.getObserverCallback());
        repo.executors.diskExecutor.execute(new OfflineAssetSyncTask(repo, 0));
        return;
      }
      case 1: {
        final DetailsViewModel viewModel = (DetailsViewModel) this.owner;
        NullChecks.requireParameter(viewModel, "this$0");
        // Each emitted profile, null included, is copied into profileState.
        viewModel.profileState.setValue((ProfileModel) object);
        
        return;
      }
      case 2: {
        final HomeActivity2 activity = (HomeActivity2) this.owner;
        final WorkInfo workInfo = (WorkInfo) object;
        NullChecks.requireParameter(activity, "this$0");
        if (workInfo != null) {
          // Only SUCCEEDED work is acted on; other states and a null WorkInfo are ignored.
          switch (workInfo.getState()) {
            case SUCCEEDED: {
              final String[] array = workInfo.getOutputData().getStringArray("PURCHASE_TOKENS_TO_CONSUME");
              // A missing output array means there are no purchases to process.
              if (array != null) {
                for (final String s : array) {
                  final Gson gson = activity.getGson();
                  // Each string is JSON for one purchase; entries that parse to null, or every
                  // entry when the activity has no Gson, are skipped.
                  final TokenPurchaseHistory tokenPurchaseHistory = (gson != null) ? GsonInstrumentation.fromJson(gson, s, TokenPurchaseHistory.class) : null;
                  if (tokenPurchaseHistory != null) {
                    // Tokens granted add the bonus to the SKU value, for example 100 + 20 = 120,
                    // which is passed as both an int and a long.
                    final int n2 = tokenPurchaseHistory.skuTokenValue + tokenPurchaseHistory.bonus;
                    final AnalyticsEvent13 analyticsEvent13 = new AnalyticsEvent13(n2, n2 + 0L, activity.getDefaultTitle(), tokenPurchaseHistory.skuId, tokenPurchaseHistory.skuName, tokenPurchaseHistory.goPlayOrderId);
                    final EventSink eventSink = MoEngageHelper.sharedState;
                    if (eventSink != null) {
                      eventSink.track(analyticsEvent13);
                    }
                    // After tracking, the purchase token is consumed and token counts are
                    // refreshed for each purchase processed.
                    activity.getTokenBillingClientLifecycle().consumePurchase(tokenPurchaseHistory.purchaseToken);
                    activity.getSharedViewModel().refreshTokenInFragments();
                    final Fragment c = activity.getSupportFragmentManager().findFragmentById(R.id.vg_token_fragment);
                    VGTokenBottomSheetFragment vgTokenBottomSheetFragment;
                    // The token sheet is reset only when the fragment found in that container is
                    // of that type.
                    if (c instanceof VGTokenBottomSheetFragment) {
                      vgTokenBottomSheetFragment = (VGTokenBottomSheetFragment) c;
                    } else {
                      vgTokenBottomSheetFragment = null;
                    }
                    if (vgTokenBottomSheetFragment != null) {
                      vgTokenBottomSheetFragment.resetViewModel();
                    }
                  }
                }
              }
              break;
            }
            default: {
              break;
            }
          }
        }
        return;
      }
      case 3: {
        // The item's state flag (its layout inflated, or its watch detail changed): the item is drawn again.
        ItemStandardEpoxyView.Companion.renderItem((ItemStandardEpoxyView) this.owner);

        return;
      }
      case 4: {
        final HomeTabFragment2 fragment = (HomeTabFragment2) this.owner;
        final Resource resource = (Resource) object;
        NullChecks.requireParameter(fragment, "this$0");
        if (resource != null) {
          // LOADING with cached data starts the feed fetch early and marks it triggered, so the
          // later SUCCESS does not fetch again.
          switch (resource.status) {
            case LOADING: {
              // With no data yet, only the loader is shown.
              if (resource.data == null) {
                fragment.showLoader();
                break;
              } else {
                LogHub.verbose("Profile data is available. Let's fetch Home feed");
                fragment.setHomeFetchTriggered(true);
                fragment.fetchTabData();
                break;
              }
            }
            case SUCCESS: {
              if (!fragment.getHomeFetchTriggered()) {
                LogHub.verbose("let's fetch home feed now");
                fragment.fetchTabData();
                break;
              } else {
                LogHub.verbose("Profile fetch is done. Home fetch is already triggered");
                break;
              }
            }
            case ERROR: {
              // The retry view is shown on every error, whether or not the feed is then fetched.
              fragment.showRetryView();
              if (resource.data == null) {
                final String accessToken = AuthSession.getAccessToken();
                LogHub.verbose(StringBuilders.of("accessToke isNull or blank: ").append(accessToken == null || StringUtils.isBlank(accessToken)).toString());
                // Without profile data the home feed is only fetched here when no access token is stored
                if (accessToken != null && !StringUtils.isBlank(accessToken)) {
                  break;
                }
              }
              // When profile data exists, or no access token is stored, the feed is fetched unless
              // a fetch was already triggered.
              if (!fragment.getHomeFetchTriggered()) {
                LogHub.verbose("Oops failed to fetch profile, but old profile data is available, let fetch home feed");
                fragment.fetchTabData();
              }
              break;
            }
            default:
              break;
          }
        }
        
        return;
      }
      default:
        // Any case id other than 0 to 4 updates the cohost button with the emitted Boolean.
        LiveStreamMessageActionsFragment.updateCohostButton((LiveStreamMessageActionsFragment) this.owner, (Boolean) object);
        return;
    }
  }
}
