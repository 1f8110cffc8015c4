/*
 * Request2 copy that adds a string tag and a CampaignData config.
 */
package app.support;

public final class TaggedRequest extends Request2 {

    public final String tag;
    public final CampaignData config;

    public TaggedRequest(Request2 baseRequest, String tag, CampaignData config) {
        super(baseRequest);
        this.tag = tag;
        this.config = config;
    }
}
