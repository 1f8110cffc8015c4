/*
 * Immutable holder for a non-null list of campaigns with start and end times; the list is stored
 * as passed in, not copied.
 */
package app.support;

import java.util.List;

public final class CampaignBatch {

  public final List<Campaign> campaigns;
  public final long startTime;
  public final long endTime;

  public CampaignBatch(List<Campaign> campaigns, long startTime, long endTime) {
    super();
    Intrinsics.checkNotNullParameter(campaigns, "campaigns");
    this.campaigns = campaigns;
    this.startTime = startTime;
    this.endTime = endTime;
  }

}
