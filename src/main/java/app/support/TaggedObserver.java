package app.support;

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
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class TaggedObserver
  implements ValueObserver
{
  public final int kind;
  public final Object owner;
  public final Object payload;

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
        final List list = (List) this.payload;
        List<EpisodeModel> list2 = (List) obj;
        int i = GoPlayDetailsFragment2.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "");
        Intrinsics.checkNotNullParameter(list, "$modelList");
        Intrinsics.checkNotNullExpressionValue(list2, "episodeList");
        if (!list2.isEmpty()) {
            LogHub.verbose("Episode list received episode count : " + list2.size());
            fragment.getViewModel().zipPlayerData.observe(fragment.getViewLifecycleOwner(), new FragmentObserver3(fragment, list2, list, 0));
            ArrayList list3 = new ArrayList();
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
                appExecutors.diskExecutor.execute(new TaskRunnable5(4, viewModel, arrayList));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appExecutors");
                throw null;
            }
        }
        fragment.loadSimilarAssets();
        return;
      case 1:
        final VideoCardEpoxyModel model = (VideoCardEpoxyModel) this.owner;
        TrailerPlayerModel videoCardViewHolder = (TrailerPlayerModel) this.payload;
        Video video = (Video) obj;
        Intrinsics.checkNotNullParameter(model, "");
        Intrinsics.checkNotNullParameter(videoCardViewHolder, "$videoCardViewHolder");
        model.video = video;
        ExoPlayerSourceSelector sourceSelector = new ExoPlayerSourceSelector();
        Video video2 = model.video;
        Intrinsics.checkNotNull(video2);
        Source source = sourceSelector.selectSource(video2);
        Intrinsics.checkNotNullExpressionValue(source, "sourceSelector.selectSource(videoObj!!)");
        ((ConstraintLayout) videoCardViewHolder.parent.getValue(videoCardViewHolder, TrailerPlayerModel.propertyRefs[0])).setTag(videoCardViewHolder);
        CharSequence feedPosition = model.feedPosition;
        if (feedPosition != null) {
            int position = Integer.parseInt(feedPosition.toString());
            Uri uri = Uri.parse(source.getUrl());
            LinkedHashMap videoPlayPauseState = model.getBookshelfUtils().itemCache;
            LinkedHashMap videoMuteInfo = model.getBookshelfUtils().viewCache;
            ContainerModel containerModel = model.containerModel;
            if (containerModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("containerModel");
                throw null;
            }
            BookshelfUtils bookshelfUtils = model.getBookshelfUtils();
            Intrinsics.checkNotNullParameter(videoPlayPauseState, "videoPlayPauseState");
            Intrinsics.checkNotNullParameter(videoMuteInfo, "videoMuteInfo");
            videoCardViewHolder.position = position;
            videoCardViewHolder.videoPlayPauseState = videoPlayPauseState;
            videoCardViewHolder.videoMuteInfo = videoMuteInfo;
            videoCardViewHolder.containerModel = containerModel;
            videoCardViewHolder.bookshelfUtils = bookshelfUtils;
            videoCardViewHolder.uri = uri;
            videoCardViewHolder.bindPlayer();
            LogHub.verbose("bindUri: " + videoCardViewHolder.uri);
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("feedPosition");
            throw null;
        }
      default:
        final ItemDownloadsViewRenderer2 renderer = (ItemDownloadsViewRenderer2) this.owner;
        final BookshelfUtils utils = (BookshelfUtils) this.payload;
        final ParsedError downloadInfoError = (ParsedError) obj;
        Intrinsics.checkNotNullParameter(renderer, "");
        Intrinsics.checkNotNullParameter(utils, "$utils");
        LogHub.verbose("handleDownloadInfoError");
        LifecycleHost lifecycleOwner = utils.getLifecycleOwner();
        if (lifecycleOwner != null) {
            FragmentActivity activity = ((GoPlayDetailsFragment2) lifecycleOwner).getActivity();
            if (activity != null) {
                GenreIconMap genreIconMap = new GenreIconMap();
                String illustrationKey = downloadInfoError.getIllustrationKey();
                int iconResId = genreIconMap.getIconResId(illustrationKey == null ? "" : illustrationKey);
                String title = downloadInfoError.getTitle();
                String subtitle = downloadInfoError.getSubtitle();
                Integer drawable;
                CtaClickListener ctaClickListener;
                String cta = downloadInfoError.getCtaTitle();
                if (cta == null) {
                    cta = activity.getString(R.string.delete_action);
                    Intrinsics.checkNotNullExpressionValue(cta, "activity.getString(R.string.delete_action)");
                }
                if (iconResId != -1) {
                    drawable = Integer.valueOf(iconResId);
                } else {
                    drawable = null;
                }
                ctaClickListener = new CtaClickListener(downloadInfoError, renderer, activity);
                (renderer.dialogComponent = new DialogComponent(title, subtitle, cta, drawable, ctaClickListener, null, 32, null))
                        .showComponent(activity);
            }
        }
        return;
    }
  }
}
