/*
 * Extends a BannerTemplate with a header flag. The constructor copies the given template's id,
 * title, body, image URL and action URL into the new object, and toString wraps the parent's text
 * and then adds isHeaderEnabled.
 */
package app.support;

public final class ExpandedBannerTemplate extends BannerTemplate {
    public final boolean isHeaderEnabled;

    public ExpandedBannerTemplate(BannerTemplate bannerTemplate, boolean isHeaderEnabled) {
        super(bannerTemplate.id, bannerTemplate.title, bannerTemplate.body, bannerTemplate.imageUrl, bannerTemplate.actionUrl);
        this.isHeaderEnabled = isHeaderEnabled;
    }

    @Override // app.support.BannerTemplate
    public final String toString() {
        return NetworkUtils2.appendBooleanAndChar(AppUtils2.startStringBuilder("ExpandedBannerTemplate(template=").append(super.toString()).append(", isHeaderEnabled="), this.isHeaderEnabled, ')');
    }
}
