/*
 * Wraps one campaign fetch so it can be posted to a thread or executor: run() passes the stored
 * handler and context to fetchAndShowCampaigns.
 */
package app.support;

import android.content.Context;

import com.moengage.pushamp.internal.CampaignHandler;

public final class CampaignRunnable implements Runnable {
  public final CampaignHandler campaignHandler;

  public final Context context;

  /**
   * Always true, because the only constructor sets it, so every run passes true as the force
   * argument.
   */
  public final boolean force;

  public CampaignRunnable(CampaignHandler campaignHandler, Context context) {
    this.campaignHandler = campaignHandler;
    this.context = context;
    this.force = true;
  }

  @Override
  public final void run() {
    CampaignHandler campaignHandler = this.campaignHandler;
    Context context = this.context;
    boolean force = this.force;
    // Both checks throw if either field is null, and the fetch does not start.
    Intrinsics.checkNotNullParameter(campaignHandler, "this$0");
    Intrinsics.checkNotNullParameter(context, "$context");
    campaignHandler.fetchAndShowCampaigns(context, force);
  }
}
