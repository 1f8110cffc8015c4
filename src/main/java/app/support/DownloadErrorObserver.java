/*
 * LiveData Observer whose type code picks one of two reactions to an emitted value. Type 0 treats
 * the value as a ParsedError. If the lifecycle owner from BookshelfUtils has an activity, it shows
 * a DialogComponent built from that error and stores it on the EpisodeRowDelegate. Any other type
 * forwards the value as a GiftListResult to a static helper on LiveStreamMessageActionsFragment.
 */
package app.support;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentActivity;

import com.telvazo.android.R;
import com.telvazo.android.auth.ui.DialogComponent;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class DownloadErrorObserver implements Observer {
    public final Object receiver;
    public final Object argument;
    public final int type;

    public DownloadErrorObserver(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                EpisodeRowDelegate episodeRowDelegate = (EpisodeRowDelegate) this.receiver;
                BookshelfUtils bookshelfUtils = (BookshelfUtils) this.argument;
                ParsedError parsedError = (ParsedError) obj;
                LogHub.verbose("handleDownloadInfoError");
                LifecycleOwner lifecycleOwner = bookshelfUtils.getLifecycleOwner();
                // With no lifecycle owner nothing is shown. With one, it is cast to
                // GoPlayDetailsFragment2, so an owner of any other type throws ClassCastException.
                if (lifecycleOwner != null) {
                    FragmentActivity activity = ((GoPlayDetailsFragment2) lifecycleOwner).getActivity();
                    if (activity == null) {
                        return;
                    }
                    String illustrationKey = parsedError.getIllustrationKey();
                    // A missing illustration key is looked up as the empty string, and a result of
                    // -1 becomes a null icon in the dialog.
                    int iconResId = new GenreIconMap().getIconResId(illustrationKey == null ? "" : illustrationKey);
                    String title = parsedError.getTitle();
                    String subtitle = parsedError.getSubtitle();
                    String ctaTitle = parsedError.getCtaTitle();
                    // Uses the delete action label when the error carries no call-to-action text.
                    if (ctaTitle == null) {
                        ctaTitle = activity.getString(R.string.delete_action);
                    }
                    (episodeRowDelegate.dialogComponent = new DialogComponent(title, subtitle, ctaTitle, iconResId != -1 ? Integer.valueOf(iconResId) : null, new ErrorCtaClickListener(parsedError, episodeRowDelegate, bookshelfUtils, activity), null))
                            .showComponent(activity);
                    return;
                }
                return;
            default:
                LiveStreamMessageActionsFragment.createGiftItemOrder((LiveStreamMessageActionsFragment) this.receiver, (GiftPurchaseOption) this.argument, (GiftListResult) obj);
                return;
        }
    }
}
