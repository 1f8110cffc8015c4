/*
 * Observes profile changes for a poster view. With a profile it delegates to updateSponsorBadge.
 * Without one it hides the badge image, looks for the first badge typed "sponsor_badge", shows
 * that badge if found, and then always shows the generic badge from the same list.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.data.models.main.asset.Badge;
import com.telvazo.android.data.models.profile.ProfileModel;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class BadgeObserver implements Observer {
	
	public final PosterWithBadgeView posterView;

	
	public final List badges;




	@Override
	public void onChanged(Object p) {
		PosterWithBadgeView result = this.posterView;
		final List presenter = this.badges;
		final ProfileModel profile = (ProfileModel)p;
		final int style = PosterWithBadgeView.DEFAULT_STYLE;
		if (profile != null) {
			result.updateSponsorBadge(profile, presenter);
		} else {
			// Hidden first so that the view stays hidden when no sponsor badge turns up.
			result.badgeImage.setVisibility(View.INVISIBLE);

			try {
				Badge badge = null;
				if (presenter != null) {
					Iterator iterator = presenter.iterator();

					// Scans for the first matching badge; reaching the end throws, and the catch
					// below turns that into a log line and a hidden image. A null list skips the
					// scan and leaves badge null.
					while (true) {
						if (!iterator.hasNext()) {
							throw new NoSuchElementException("Collection contains no element matching the predicate.");
						}
						Object element = iterator.next();
						if (Intrinsics.areEqual(((Badge)element).getType(), "sponsor_badge")) {
							badge = (Badge) element;
							break;
						}
					}
				}

				if (badge != null) {
					result.showBadge(badge);
					result.sponsorBadgeShown = true;
				}

				if (badge == null) {
					result.badgeImage.setVisibility(View.INVISIBLE);
				}
			} catch (NoSuchElementException e) {
				LogHub.info("no badge with type : sponsor_badge, hiding the view");
				result.badgeImage.setVisibility(View.INVISIBLE);
			}

			result.showGenericBadge(presenter);
		}

	}

	/**
	 * The third argument is ignored.
	 */
	public BadgeObserver(PosterWithBadgeView posterView, List badges, int unused) {
		this.posterView = posterView;
		this.badges = badges;
	}
}
