/*
 * Supplies the Google Cast framework's configuration. This covers the receiver app id from
 * resources and a media notification with skip-next, play/pause and stop-casting actions.
 * GoPlayExpandedControllerActivity serves both as the notification's target and as the expanded
 * controller. The nested CastImagePicker chooses which of a media item's images the Cast UI shows,
 * and falls back to a bundled placeholder drawable addressed by an android.resource URI. No extra
 * session providers are registered.
 */
package com.telvazo.android.presentation.video.cast.controller;

import kotlin.collections.CollectionsKt;
import app.support.LogHub;
import kotlin.jvm.internal.Intrinsics;
import app.support.StringBuilders;
import app.support.StringConcat;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.telvazo.android.R;
import com.telvazo.android.presentation.video.cast.ui.GoPlayExpandedControllerActivity;

import java.util.List;

import kotlin.collections.EmptyList;

public final class GoPlayCastOptionsProvider implements OptionsProvider {

    /**
     * Image picker handed to CastMediaOptions; it keeps the context only to resolve the
     * placeholder drawable.
     */
    public static final class CastImagePicker extends ImagePicker {

        public Context context;

        public CastImagePicker(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        public static Uri getPlaceholderUri(Context context) throws Resources.NotFoundException {
            Intrinsics.checkNotNullParameter(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            Uri parse = Uri.parse(StringBuilders.of("android.resource://").append(resources.getResourcePackageName(R.drawable.goplay_logo_grey_placeholder)).append('/').append(resources.getResourceTypeName(R.drawable.goplay_logo_grey_placeholder)).append('/').append(resources.getResourceEntryName(R.drawable.goplay_logo_grey_placeholder)).toString());
            Intrinsics.checkNotNullExpressionValue(parse, "parse(ContentResolver.SC…ResourceEntryName(resId))");
            return parse;
        }

        @Override
        public final WebImage onPickImage(MediaMetadata mediaMetadata, int i) {
            WebImage webImage;
            Intrinsics.checkNotNullParameter(mediaMetadata, "mediaMetadata");
            if (!mediaMetadata.hasImages()) {
                new WebImage(getPlaceholderUri(this.context));
            }
            // Verbose log of the requested image type, which is the integer the Cast framework
            // passes for each UI surface.
            List<WebImage> images = mediaMetadata.getImages();
            LogHub.verbose(StringConcat.of("requesting image type: ", i));
            // The choice depends on the image count. With none, the placeholder is returned. With
            // exactly one, it is returned for every type. With two or more, the second image is
            // used for every type except 4, which gets the first. For example, three images and
            // type 2 return images.get(1), while type 4 returns images.get(0).
            switch (images.size()) {
                case 0:
                    webImage = new WebImage(getPlaceholderUri(this.context));
                    break;
                case 1:
                    webImage = images.get(0);
                    Intrinsics.checkNotNullExpressionValue(webImage, "{\n                    images[0]\n                }");
                    break;
                default:
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 4) {
                                    webImage = images.get(1);
                                    break;
                                } else {
                                    webImage = images.get(0);
                                    break;
                                }
                            } else {
                                webImage = images.get(1);
                                break;
                            }
                        } else {
                            webImage = images.get(1);
                            break;
                        }
                    } else {
                        webImage = images.get(1);
                        break;
                    }
            }
            return webImage;
        }
    }

    @Override
    public final CastOptions getCastOptions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The int array holds indices into the three actions that appear in the compact
        // notification view: 1 and 2 select the playback toggle and stop casting, so skip-next
        // shows only in the expanded notification.
        NotificationOptions build = new NotificationOptions.Builder().setActions(CollectionsKt.listOf(new String[]{"com.google.android.gms.cast.framework.action.SKIP_NEXT", "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK", "com.google.android.gms.cast.framework.action.STOP_CASTING"}), new int[]{1, 2}).setTargetActivityClassName(GoPlayExpandedControllerActivity.class.getName()).build();
        // The same image picker and expanded controller are used for the notification and for the
        // framework's other media UI.
        CastMediaOptions build2 = new CastMediaOptions.Builder().setImagePicker(new CastImagePicker(context)).setNotificationOptions(build).setExpandedControllerActivityClassName(GoPlayExpandedControllerActivity.class.getName()).build();
        // The receiver application id comes from the cast_receiver_app_id string resource, so
        // switching receivers needs only a resource change.
        CastOptions build3 = new CastOptions.Builder().setReceiverApplicationId(context.getString(R.string.cast_receiver_app_id)).setCastMediaOptions(build2).build();
        Intrinsics.checkNotNullExpressionValue(build3, "Builder()\n              …\n                .build()");
        return build3;
    }

    @Override
    public final List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        // An empty list means only the framework's default Cast session provider is used.
        return EmptyList.INSTANCE;
    }
}
