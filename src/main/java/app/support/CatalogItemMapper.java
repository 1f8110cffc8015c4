/*
 * Turns one API card into a CatalogItem.Card. The status, component layout and stream orientation
 * strings become enums, the comma-separated genre becomes a list, and performer fields are
 * flattened into the card. Every card built by one mapper shares the single Date made in the
 * constructor.
 */
package app.support;

import com.telvazo.android.data.models.explore.CatalogApiItem;
import com.telvazo.android.data.models.explore.CatalogItem;

import java.util.Date;

import kotlin.collections.EmptyList;

/** Maps a card of the explore feed to its catalog item, against the response's server time. */
public final class CatalogItemMapper {
    public final Date timestamp;

    public final Object convertItem(Object object) {
        CatalogItem.Card.Status status;
        CatalogApiItem.CardItem card = (CatalogApiItem.CardItem) object;
        Intrinsics.checkNotNullParameter(card, "source");
        String status2 = card.getStatus();
        // The hash picks a branch and equals confirms it. Only exact lower-case "assigned",
        // "finished" or "started" map to their enum, and any other text, including a colliding
        // hash, becomes Unknown.
        int hashCode = status2.hashCode();
        if (hashCode != -1897185151) {
            if (hashCode != -673660814) {
                if (hashCode == -369881650 && status2.equals("assigned")) {
                    status = CatalogItem.Card.Status.Assigned;
                } else {
                    status = CatalogItem.Card.Status.Unknown;
                }
            } else if (status2.equals("finished")) {
                status = CatalogItem.Card.Status.Finished;
            } else {
                status = CatalogItem.Card.Status.Unknown;
            }
        } else if (status2.equals("started")) {
            status = CatalogItem.Card.Status.Started;
        } else {
            status = CatalogItem.Card.Status.Unknown;
        }
        String orientation = card.getComponentOrientation();
        // Only "portrait" and "square" are recognised. Anything else becomes Unknown, including
        // null, since areEqual accepts null.
        CatalogItem.Card.Layout layout = Intrinsics.areEqual(orientation, "portrait") ? CatalogItem.Card.Layout.Portrait : Intrinsics.areEqual(orientation, "square") ? CatalogItem.Card.Layout.Square : CatalogItem.Card.Layout.Unknown;
        String streamingOrientation = card.getStreamingOrientation();
        // Same matching for the streaming orientation, with "landscape" and "portrait" as the
        // known values.
        CatalogItem.Card.Orientation streamOrientation = Intrinsics.areEqual(streamingOrientation, "landscape") ? CatalogItem.Card.Orientation.Landscape : Intrinsics.areEqual(streamingOrientation, "portrait") ? CatalogItem.Card.Orientation.Portrait : CatalogItem.Card.Orientation.Unknown;
        // An empty genre gives an empty list rather than a list holding one empty string. "a,b"
        // splits to ["a", "b"] with no trimming, so "a, b" keeps " b". The schedule time is in
        // seconds and is widened to milliseconds in long arithmetic.
        return new CatalogItem.Card(card.getId(), card.getSlug(), card.getTitle(), card.getDescription(), card.getGenre().isEmpty() ? EmptyList.INSTANCE : kotlin.text.StringsKt.split(card.getGenre(), new char[]{','}, false, 0), card.getReferenceId(), status, this.timestamp, new Date(card.getScheduleUnixTime() * 1000L), card.getTotalViewers(), card.getBrightcoveVideoId(), card.getThumbnailUrl(), layout, streamOrientation, card.isFeatured(), card.getCta().getAppLink(), card.isReminded(), card.getPerformer().getPerformerDisplayName(), card.getPerformer().getPerformerUserName(), card.getPerformer().getPerformerPictureUrl(), card.getPerformer().getTotalLikes(), card.getPerformer().getTotalFollowers(), card.getPerformer().isLive(), card.getPerformer().getCta().getAppLink(), card.getPerformer().getCta().getWebLink(), card.getPerformer().getFollowable(), card.getPerformer().getFollowed());
    }

    public CatalogItemMapper(long j) {
        // Seconds to milliseconds: 90 becomes 90000.
        this.timestamp = new Date(j * 1000L);
    }
}
