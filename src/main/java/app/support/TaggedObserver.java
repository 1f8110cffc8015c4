/*
 * A single lifecycle Observer class that serves three unrelated callbacks, chosen by kind, with
 * owner and payload carrying each callback's captured objects. Kind 0 takes an episode list for a
 * details fragment. It re-subscribes the episode-row observer, collects the non-null episode ids
 * for a disk-executor task, and then loads similar assets. Kind 1 takes a loaded Video for a video
 * card model, picks a playback source, and wires the card's holder with its feed position, play
 * and mute caches, container and media URI. Any other kind takes a parsed download-info error and
 * shows a dialog built from it.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.net.Uri;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.brightcove.player.controller.ExoPlayerSourceSelector;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.telvazo.android.R;
import com.telvazo.android.auth.ui.DialogComponent;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;
import com.telvazo.android.presentation.home.adapter.epoxy.l2.VideoCardEpoxyModel;
import androidx.lifecycle.LifecycleOwner;
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TaggedObserver
  implements Observer
{
  public final int kind;
  public final Object owner;
  public final Object payload;

  /**
   * kind must match the owner and payload types its case casts to; a mismatch fails with
   * ClassCastException in onChanged.
   */
  public TaggedObserver(int kind, Object owner, Object payload)
  {
    this.owner = owner;
    this.payload = payload;
    this.kind = kind;
  }

  @Override
  public final void onChanged(Object obj)
  {
    // kind selects which observer body handles the value
    switch (this.kind) {
      case 0:
        final GoPlayDetailsFragment2 fragment = (GoPlayDetailsFragment2) this.owner;
        // The payload is the fragment's model list, handed on to the new rows observer.
        final List list = (List) this.payload;
        List<EpisodeModel> list2 = (List) obj;
        int i = GoPlayDetailsFragment2.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "");
        Intrinsics.checkNotNullParameter(list, "$modelList");
        Intrinsics.checkNotNullExpressionValue(list2, "episodeList");
        // An empty list skips the re-subscription and the id work, but loadSimilarAssets below
        // still runs.
        if (!list2.isEmpty()) {
            LogHub.verbose("Episode list received episode count : " + list2.size());
            // The episode-rows observer of an earlier list is replaced, so only this list's rows are appended.
            fragment.getViewModel().zipPlayerData.removeObservers(fragment.getViewLifecycleOwner());
            fragment.getViewModel().zipPlayerData.observe(fragment.getViewLifecycleOwner(), new FragmentObserver3(fragment, list2, list, 0));
            ArrayList list3 = new ArrayList();
            // Episodes with a null id are dropped, so ids a, null, b yield the list [a, b] for the
            // task below.
            for (Object e : list2) {
                if (((EpisodeModel) e).episode.getId() != null) {
                    list3.add(e);
                }
            }
            ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(list3, 10));
            Iterator it3 = list3.iterator();
            while (it3.hasNext()) {
                arrayList.add(((EpisodeModel) it3.next()).episode.getId());
            }
            DetailsViewModel viewModel = fragment.getViewModel();
            AppExecutors appExecutors = viewModel.appExecutors;
            if (appExecutors != null) {
                // The id list is processed by a task on the view model's disk executor rather than
                // in this callback.
                appExecutors.diskExecutor.execute(new TaskRunnable5(4, viewModel, arrayList));
            } else {
                // With appExecutors unset this throws, the ids are never handed off, and
                // loadSimilarAssets is not reached.
                Intrinsics.throwUninitializedPropertyAccessException("appExecutors");
                throw null;
            }
        }
        fragment.loadSimilarAssets();
        return;
      case 1:
        final VideoCardEpoxyModel model = (VideoCardEpoxyModel) this.owner;
        PausableController videoCardViewHolder = (PausableController) this.payload;
        Video video = (Video) obj;
        Intrinsics.checkNotNullParameter(model, "");
        Intrinsics.checkNotNullParameter(videoCardViewHolder, "$videoCardViewHolder");
        // The model stores the new video first, and the source is then chosen from what getVideo
        // returns.
        model.setVideo(video);
        ExoPlayerSourceSelector sourceSelector = new ExoPlayerSourceSelector();
        Video video2 = model.getVideo();
        Intrinsics.checkNotNull(video2);
        // selectSource picks one source of the video; a null result fails the check on the next
        // line.
        Source source = sourceSelector.selectSource(video2);
        Intrinsics.checkNotNullExpressionValue(source, "sourceSelector.selectSource(videoObj!!)");
        // Tagging the parent view with the holder lets the holder be reached from that view.
        videoCardViewHolder.getParent().setTag(videoCardViewHolder);
        CharSequence feedPosition = model.feedPosition;
        if (feedPosition != null) {
            // The feedPosition text must parse as an integer, for example "4" gives index 4; any
            // other text throws NumberFormatException.
            int position = Integer.parseInt(feedPosition.toString());
            Uri uri = Uri.parse(source.getUrl());
            // Both the play/pause cache and the mute cache come from the model's BookshelfUtils
            // and are handed to the holder below.
            LinkedHashMap videoPlayPauseState = model.getBookshelfUtils().getItemCache();
            LinkedHashMap videoMuteInfo = model.getBookshelfUtils().getViewCache();
            ContainerItem containerModel = model.containerModel;
            // An unset containerModel throws before the holder gets its index, caches or URI.
            if (containerModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("containerModel");
                throw null;
            }
            BookshelfUtils bookshelfUtils = model.getBookshelfUtils();
            Intrinsics.checkNotNullParameter(videoPlayPauseState, "videoPlayPauseState");
            Intrinsics.checkNotNullParameter(videoMuteInfo, "videoMuteInfo");
            videoCardViewHolder.setCurrentIndex(position);
            videoCardViewHolder.setPlayStates((Map) videoPlayPauseState);
            videoCardViewHolder.setVolumeStates((Map) videoMuteInfo);
            videoCardViewHolder.containerModel = containerModel;
            videoCardViewHolder.bookshelfUtils = bookshelfUtils;
            // The holder's player is prepared by the Toro container when it picks this item
            // (PausableController.e reads mediaUri).
            videoCardViewHolder.setMediaUri(uri);
            LogHub.verbose("bindUri: " + videoCardViewHolder.getMediaUri());
            return;
        } else {
            // A null feedPosition throws, and the holder receives nothing beyond the tag already
            // set.
            Intrinsics.throwUninitializedPropertyAccessException("feedPosition");
            throw null;
        }
      default:
        final ItemDownloadsViewRenderer renderer = (ItemDownloadsViewRenderer) this.owner;
        final BookshelfUtils utils = (BookshelfUtils) this.payload;
        final ParsedError downloadInfoError = (ParsedError) obj;
        Intrinsics.checkNotNullParameter(renderer, "");
        Intrinsics.checkNotNullParameter(utils, "$utils");
        LogHub.verbose("handleDownloadInfoError");
        // Nothing is shown if the utils have no lifecycle owner or its activity is null. The owner
        // is cast to the details fragment to reach that activity.
        LifecycleOwner lifecycleOwner = utils.getLifecycleOwner();
        if (lifecycleOwner != null) {
            FragmentActivity activity = ((GoPlayDetailsFragment2) lifecycleOwner).getActivity();
            if (activity != null) {
                GenreIconMap genreIconMap = new GenreIconMap();
                String illustrationKey = downloadInfoError.getIllustrationKey();
                // A null illustration key is replaced by an empty string before the lookup. A
                // result of -1 becomes a null drawable below.
                int iconResId = genreIconMap.getIconResId(illustrationKey == null ? "" : illustrationKey);
                String title = downloadInfoError.getTitle();
                String subtitle = downloadInfoError.getSubtitle();
                Integer drawable;
                CtaClickListener ctaClickListener;
                String cta = downloadInfoError.getCtaTitle();
                // Without a CTA title from the error, the delete-action string becomes the button
                // label.
                if (cta == null) {
                    cta = activity.getString(R.string.delete_action);
                    Intrinsics.checkNotNullExpressionValue(cta, "activity.getString(R.string.delete_action)");
                }
                if (iconResId != -1) {
                    drawable = Integer.valueOf(iconResId);
                } else {
                    drawable = null;
                }
                // The listener receives the error, the renderer and the activity to act on the
                // button press.
                ctaClickListener = new CtaClickListener(downloadInfoError, renderer, activity);
                DialogComponent dialog = new DialogComponent(title, subtitle, cta, drawable, ctaClickListener, null);
                // The renderer keeps the dialog before it is shown on the activity.
                renderer.setDialogComponent(dialog);
                dialog.showComponent(activity);
            }
        }
        return;
    }
  }
}
